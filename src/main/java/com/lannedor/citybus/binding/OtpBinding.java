/*
 * Binds a one-time-password screen in which a button and a resend text are the only bound views.
 * Setting the pin model marks bit 1 and requests a rebind, but executeBindings acts only on bit 2,
 * which invalidateAll sets, and then attaches the two click listeners. Each listener passes its
 * source id to onItemClicked. That calls next() for the button and onCancel() for the resend text
 * on whatever pinModel is set at click time.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;

public class OtpBinding extends PinEntryBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the ids for indices 3–6 are listed; mapBindings finds the root, the resend text and
        // the button (indices 0–2) through their binding tags.
        sViewsWithIds.put(R.id.tvQstnNumber, 3);
        sViewsWithIds.put(R.id.tvOtpInfo, 4);
        sViewsWithIds.put(R.id.tvOtpNumber, 5);
        sViewsWithIds.put(R.id.pinEntry, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.lannedor.citybus.customUi.widget.CustomFontButton mboundView1;
    @NonNull
    private final com.lannedor.citybus.customUi.widget.CusBusTextView resendTextView;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private long mDirtyFlags = -1L;

    public OtpBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lannedor.citybus.customUi.widget.CusPinEntryEditText) bindings[6]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[4]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[5]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[3]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The button is slot 2, while slot 1 goes to the parent constructor as a CusBusTextView.
        this.mboundView1 = (com.lannedor.citybus.customUi.widget.CustomFontButton) bindings[2];
        this.mboundView1.setTag(null);
        // resendTextView refers to the same view as the inherited ctvAction field, so the tag
        // clearing and the click listener apply to that view.
        this.resendTextView = ctvAction;
        this.resendTextView.setTag(null);
        setRootTag(root);
        // Id 2 belongs to the button and id 1 to the resend text; onItemClicked relies on this
        // pairing.
        mCallback5 = new com.lannedor.citybus.click.PositionClickListener(this, 2);
        mCallback6 = new com.lannedor.citybus.click.PositionClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 means full invalidation and is the only bit executeBindings checks.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setPinModel(@Nullable com.lannedor.citybus.common.StepListener pinModel) {
        this.pinModel = pinModel;
        synchronized(this) {
            // Bit 1 records the change but triggers no view update, because pinModel is read only
            // when a click arrives.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback5);
            this.resendTextView.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, @Nullable android.view.View view) {
        // pinModel
        com.lannedor.citybus.common.StepListener pinModel = this.pinModel;
        // pinModel != null
        boolean pinModelJavaLangObjectNull = false;

        pinModelJavaLangObjectNull = (pinModel) != (null);
        // Id 2 advances with next() and id 1 calls onCancel(); with no pinModel set, clicks are
        // ignored.
        switch(sourceId) {
            case 2: {

                if (pinModelJavaLangObjectNull) {
                    pinModel.next();
                }
                break;
            }
            case 1: {

                if (pinModelJavaLangObjectNull) {
                    pinModel.onCancel();
                }
                break;
            }
        }
    }

    @Override
    public void setHandler(@Nullable com.lannedor.citybus.common.PinEntryHandler handler) {
        // Only stores the handler: it raises no dirty bit, notification or rebind, and nothing in
        // this class reads mHandler.
        this.mHandler = handler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only pinModel can be set through setVariable; any other id returns false.
        if (12 == variableId) {
            setPinModel((com.lannedor.citybus.common.StepListener) variable);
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
