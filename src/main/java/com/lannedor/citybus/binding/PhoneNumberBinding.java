/*
 * Binds a SequenceListener presenter and a search string to a phone number entry screen. The
 * constructor builds two PositionClickListener objects with ids 1 and 2, the two cases handled in
 * onItemClicked: id 1 calls presenter.onDismiss() and id 2 calls presenter.next(), with the
 * presenter read at click time. executeBindings attaches those listeners on a full refresh and
 * passes the search text to loadImage for the clear icon whenever the text changes. Setting the
 * presenter marks bit 0x2, which no binding mask tests.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.SequenceListener;

public class PhoneNumberBinding extends SearchBaseBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvQstnNumber, 4);
        sViewsWithIds.put(R.id.tvOtpInfo, 5);
        sViewsWithIds.put(R.id.etPhoneNumber, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener nextListener;
    private final android.view.View.OnClickListener backListener;
    // runtime
    private long mDirtyFlags = -1L;

    public PhoneNumberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhoneNumberBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: button 3, edit text 6, clear icon 1, hint 2, info text 5, question number 4.
        super(bindingComponent, root, 0, (com.lannedor.citybus.customUi.widget.CustomFontButton) bindings[3], (com.lannedor.citybus.customUi.widget.CusBusEditText) bindings[6], (android.widget.ImageView) bindings[1], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[2], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[5], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[4]);
        this.btnSearch.setTag(null);
        this.ivClear.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // listeners
        nextListener = new PositionClickListener(this, 2);
        backListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The presenter is read only inside onItemClicked, so a replacement takes effect on the next
     * click without any view update.
     */
    @Override
    public void setPresenter(@Nullable SequenceListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setSearchText(@Nullable String SearchText) {
        this.searchText = SearchText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onItemClicked(int viewId, @Nullable View view) {
        // An unknown id matches no case and does nothing; in both cases a null presenter makes the
        // click a no-op.
        switch (viewId) {
            case 1: {
                SequenceListener presenter = this.presenter;

                boolean presenterNotNull = false;


                // is presenter != null
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onDismiss();
                }
                break;
            }
            case 2: {
                SequenceListener presenter = this.presenter;

                boolean presenterNotNull = false;


                // is presenter != null
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.next();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchText = this.searchText;


        // Bit 0x4 is set only by invalidateAll, so the listeners are attached on the first pass
        // and after each full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnSearch.setOnClickListener(nextListener);
            this.tvHint.setOnClickListener(backListener);
        }
        // Mask 0x5 is the search text bit or the full-refresh bit; a null text is passed to
        // loadImage as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lannedor.citybus.common.BindingAdaptersKt.loadImage(this.ivClear, searchText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 alone satisfies both masks in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): searchText
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10 and 14 match the ids notified by setPresenter and setSearchText.
        if (10 == variableId) {
            setPresenter((SequenceListener) variable);
        } else if (14 == variableId) {
            setSearchText((String) variable);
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
