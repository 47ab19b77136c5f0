/*
 * Binds a ProfileDetail to a profile header. tvFirst shows the e-mail, tvSecond shows the name,
 * and tvFourth shows a verified or not-verified label in a matching colour. tvThird shares the
 * label's visibility. Setters set a bit and request a rebind. executeBindings works out texts,
 * colours and visibilities from the copied bits and writes them only when the model bit or the
 * full-refresh bit is set. A tap on btnNext reaches onItemClicked, which calls onAction on the
 * navigator set at that moment.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.SimpleCallback;
import com.lannedor.citybus.customUi.widget.CircleImageView;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;
import com.lannedor.citybus.profile.ProfileDetail;

public class ProfileBinding2 extends ProfileBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 11 come from layout ids. Slots 0 to 5 are the root and the five bound views,
        // so mapBindings gets twelve slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvToolBarTitle, 6);
        sViewsWithIds.put(R.id.layoutParentProfileHeader, 7);
        sViewsWithIds.put(R.id.llProfileImage, 8);
        sViewsWithIds.put(R.id.ivProfileImage, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.recyclerProfileItems, 11);
    }

    /**
     * Pending bits: 0x1 view model, 0x2 navigator and 0x4 full refresh. Higher bits appear only in
     * the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;

    public ProfileBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomFontButton) bindings[5]
                , (View) bindings[10]
                , (CircleImageView) bindings[9]
                , (ConstraintLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (RecyclerView) bindings[11]
                , (CusBusTextView) bindings[4]
                , (CusBusTextView) bindings[1]
                , (CusBusTextView) bindings[2]
                , (CusBusTextView) bindings[6]
                , (CusBusTextView) bindings[3]
        );
        this.btnNext.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        this.tvFourth.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(ProfileDetail viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setNavigator(SimpleCallback navigator) {
        this.navigator = navigator;
        synchronized (this) {
            // The navigator is read only when btnNext is tapped, so this bit changes no view.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View v) {
        // The navigator is read at click time, and a null navigator makes the tap do nothing.
        SimpleCallback navigator = this.navigator;
        boolean navigatorJavaLangObjectNull = (navigator) != (null);
        if (navigatorJavaLangObjectNull) {
            navigator.onAction();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileDetail viewModel = this.viewModel;
        Boolean viewModelEmailVerified = null;
        String viewModelEmail = null;
        int ivSeparatorVisibility = 0;
        int viewModelVisibility;
        boolean viewModelEmailJavaLangObjectNull;
        String viewModelEmailVerifiedAsString;
        String viewModelFullName;
        int viewModelEmailVerifiedColor;

        if ((dirtyFlags & 0x5L) != 0) {
            boolean viewModelJavaLangObjectNull = (viewModel) == (null);

            if ((dirtyFlags & 0x5L) != 0) {
                // These extra bits only record which branch was taken in the local copy. The
                // dirtyFlags field itself is left untouched.
                dirtyFlags |= viewModelJavaLangObjectNull ? 0x40L : 0x20L;
            }

            if (viewModel != null) {
                viewModelEmailVerified = viewModel.isEmailVerified();
                viewModelEmail = viewModel.getEmail();
                viewModelFullName = viewModel.getName();
            } else {
                viewModelFullName = null;
                viewModelEmail = null;
            }
            // Without a model, tvFirst and tvSecond become INVISIBLE rather than GONE, so they
            // keep their space in the layout.
            viewModelVisibility = ((viewModelJavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
            // safeUnbox turns a null Boolean into false. A missing verification flag therefore
            // gives the not-verified text and colour.
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmailVerified =
                    ViewDataBinding.safeUnbox(viewModelEmailVerified);
            viewModelEmailJavaLangObjectNull = (viewModelEmail) == null;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= viewModelEmailJavaLangObjectNull ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmailVerified
                        ? (0x10L | 0x1000L) : (0x8L | 0x800L);
            }

            // Both the string and the colour are looked up through tvFourth's resources and chosen
            // by the same unboxed flag. true gives R.string.verified with newIndicatorGreen, and
            // false gives R.string.not_verified with emailNotVerified.
            viewModelEmailVerifiedAsString = this.tvFourth.getResources().getString(
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmailVerified
                            ? R.string.verified : R.string.not_verified);
            viewModelEmailVerifiedColor = ViewDataBinding.getColorFromResource(this.tvFourth,
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmailVerified
                            ? R.color.newIndicatorGreen : R.color.emailNotVerified);
        } else {
            viewModelFullName = null;
            viewModelEmailVerifiedAsString = null;
            viewModelEmailVerifiedColor = 0;
            viewModelVisibility = 0;
            viewModelEmailJavaLangObjectNull = false;
        }
        // the verification label and separator are hidden when there is no e-mail
        boolean viewModelEmailJavaLangStringIsEmpty =
                (dirtyFlags & 0x200L) != 0 && viewModelEmail != null ? viewModelEmail.isEmpty() : false;
        // The empty test above runs only when the e-mail is non-null (bit 0x200), and here a null
        // e-mail is forced to count as empty. Example: an e-mail of "" or null hides tvThird and
        // tvFourth. Any non-empty string leaves ivSeparatorVisibility at 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModelEmailJavaLangObjectNull) {
                viewModelEmailJavaLangStringIsEmpty = true;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= viewModelEmailJavaLangStringIsEmpty ? 0x100L : 0x80L;
            }
            // INVISIBLE keeps the layout space. The verification text is still worked out but is
            // not shown.
            if (viewModelEmailJavaLangStringIsEmpty) {
                ivSeparatorVisibility = View.INVISIBLE;
            }
        }
        // The click listener is fixed at construction, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnNext.setOnClickListener(clickListener);
        }
        // All header views are written together whenever the model bit or the full-refresh bit is
        // set. A new model therefore replaces every value, and a null model clears the texts to
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvFirst, viewModelEmail);
            this.tvFirst.setVisibility(viewModelVisibility);

            TextViewBindingAdapter.setText(this.tvSecond, viewModelFullName);
            this.tvSecond.setVisibility(viewModelVisibility);
            this.tvThird.setVisibility(ivSeparatorVisibility);
            TextViewBindingAdapter.setText(this.tvFourth, viewModelEmailVerifiedAsString);
            this.tvFourth.setTextColor(viewModelEmailVerifiedColor);
            this.tvFourth.setVisibility(ivSeparatorVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone drives both the listener and every header update, since the 0x5 mask
            // includes it.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6 and 27 match the ids the setters notify, and anything else returns false.
        if (6 == variableId) {
            setViewModel((ProfileDetail) variable);
        } else if (27 == variableId) {
            setNavigator((SimpleCallback) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
