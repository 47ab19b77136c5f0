/*
 * Binds an OTP entry screen: a pin entry field, several info texts, a resend control and a next
 * button. The only bound variable is a StepListener. On a full invalidate the two buttons get
 * PositionClickListener instances, and onItemClicked maps the position to onCancel or next on
 * whatever listener is current. No text or visibility is bound, so executeBindings does nothing
 * beyond attaching the click listeners.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.StepListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CusPinEntryEditText;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public class OtpVerificationBinding extends PinEntryBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids 3 to 7 fill the slots of views that have no binding expressions; slots 0 and 2 are
        // the root layout and btnNext, found by their binding tags.
        sViewsWithIds.put(R.id.tvQstnNumber, 3);
        sViewsWithIds.put(R.id.tvOtpInfo, 4);
        sViewsWithIds.put(R.id.tvOtpNumber, 5);
        sViewsWithIds.put(R.id.tvOtpLastNumber, 6);
        sViewsWithIds.put(R.id.pinEntry, 7);
    }

    private final ConstraintLayout rootLayout;
    private final CustomFontButton btnNext;
    // OnClickListener
    private final View.OnClickListener firstClickListener;
    // OnClickListener
    private final View.OnClickListener secondClickListener;
    /**
     * Bit 0x1 is the listener and 0x2 is a full invalidate; executeBindings tests only 0x2.
     */
    private long dirtyFlags = -1;

    public OtpVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OtpVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CusPinEntryEditText) bindings[7]
                , (CusBusTextView) bindings[4]
                , (CusBusTextView) bindings[6]
                , (CusBusTextView) bindings[5]
                , (CusBusTextView) bindings[3]
                , (CusBusTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnNext = (CustomFontButton) bindings[2];
        this.btnNext.setTag(null);
        this.resendButton.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        // In executeBindings, position 1 goes to resendButton and position 2 to btnNext.
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setListener(StepListener listener) {
        // The listener is stored for click time only. executeBindings ignores bit 0x1, so the
        // requested rebind updates no view.
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        boolean listenerListenerJavaLangObjectNull = false;
        boolean listenerListenerJavaLangObjectNull1 = false;
        // For example, a tap on resendButton arrives as position 1 and calls onCancel, and a tap
        // on btnNext arrives as 2 and calls next. With no listener set, either tap is ignored.
        switch (position) {
            case 1: {
                StepListener listenerListenerJavaLangObjectNull2 = listener;
                listenerListenerJavaLangObjectNull1 = (listenerListenerJavaLangObjectNull2 != null);
                if (listenerListenerJavaLangObjectNull1) {
                    listenerListenerJavaLangObjectNull2.onCancel();
                }
                break;
            }
            case 2: {
                StepListener listenerListenerJavaLangObjectNull3 = listener;
                listenerListenerJavaLangObjectNull = (listenerListenerJavaLangObjectNull3 != null);
                if (listenerListenerJavaLangObjectNull) {
                    listenerListenerJavaLangObjectNull3.next();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during this pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnNext.setOnClickListener(secondClickListener);
            this.resendButton.setOnClickListener(firstClickListener);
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
            // Assignment drops any pending 0x1 bit, which has no effect because that bit updates
            // nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than the listener's, which tells the caller the variable
        // is not used here.
        if (12 == variableId) {
            setListener((StepListener) variable);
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
