/*
 * Binds an email form to an ActionCallback so that tapping the base class's action button calls
 * the callback's onAction. The constructor builds one PositionClickListener with this class as its
 * callback, and the invalidate-all pass attaches that listener to the button. setSettingsModel
 * only stores the callback and marks a bit. onItemClicked reads the stored field at tap time, so a
 * callback set after the listener is attached still takes effect, and a tap with no callback set
 * does nothing.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.ActionCallback;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public class EmailFormBindingImpl extends SettingsBindingBase implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewHint, 2);
        sViewsWithIds.put(R.id.editTextEmail, 3);
    }
    private final ConstraintLayout rootLayout;
    // The base's action button, under the name this class binds it by.
    private final CustomFontButton submitButton;
    private final android.view.View.OnClickListener submitClickListener;

    public EmailFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are used: the root in 0, the button in 1, and the two ids listed above in 2
        // and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmailFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomFontButton) bindings[1]
            , (CusBusEditText) bindings[3]
            , (CusBusTextView) bindings[2]
            );
        this.submitButton = actionButton;
        this.submitButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listener is built before invalidateAll so it exists when the first pass attaches it.
        submitClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSettingsModel(ActionCallback SettingsModel) {
        this.settingsModel = SettingsModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 11 is the id that setVariable accepts. The 0x1 bit set above re-attaches nothing,
        // because executeBindings tests only 0x2.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on the invalidate-all pass, which the constructor's call
        // to invalidateAll() requests.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(submitClickListener);
        }
    }

    @Override
    public final void onItemClicked(int position, android.view.View view) {
        // This flag is true when a callback is present. The position and view arguments are not
        // used.
        boolean settingsModelJavaLangObjectNull = false;
        ActionCallback settingsModel = this.settingsModel;

        settingsModelJavaLangObjectNull = (settingsModel) != (null);
        if (settingsModelJavaLangObjectNull) {
            settingsModel.onAction();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 11 is accepted; other ids return false. A value that is not an ActionCallback
        // throws ClassCastException.
        if (11 == variableId) {
            setSettingsModel((ActionCallback) variable);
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
