/*
 * Binds a phone-number entry layout with a save button, a clear icon and a hint text, routing two
 * click sources to a two-action handler. Two PositionClickListener instances with ids 1 and 2
 * share onItemClicked, which switches on that id. The dirty bits are 0x1 for the handler, 0x2 for
 * the hint and 0x4 for a full invalidation. executeBindings takes a snapshot of the bits and
 * clears them under the lock. It attaches the listeners only on 0x4 and reloads the clear icon
 * from the hint on 0x2 or 0x4.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.BindingAdaptersKt;
import com.lannedor.citybus.common.DualActionCallback;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;
import com.lannedor.citybus.click.PositionClickListener;

public class PhoneEntryBinding extends NameEditBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the hint text view to slot 4 and the phone field to slot 5; the constructor reads slots
     * 0 to 3 as root, clear icon, the base class's slot-2 text view and save button.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.textViewHint, 4);
        viewIdMap.put(R.id.etPhoneNumber, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Attached to hintText in executeBindings; its id 1 leads to onConfirm.
     */
    private final View.OnClickListener firstClickListener;
    /**
     * Attached to saveButton in executeBindings; its id 2 leads to onCancelAction.
     */
    private final View.OnClickListener secondClickListener;

    /**
     * Bit 0x1 is the handler, 0x2 the hint and 0x4 a full invalidation; -1 keeps all bits pending
     * until the first pass.
     */
    private long dirtyFlags = -1L;

    public PhoneEntryBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, includes, viewIdMap));
    }

    private PhoneEntryBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (CusBusEditText) bindings[5], (CustomFontButton) bindings[3], (ImageView) bindings[1],
                (CusBusTextView) bindings[4], (CusBusTextView) bindings[2]);
        this.saveButton.setTag(null);
        this.clearIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);

        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setHandler(DualActionCallback handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setHint(String hint) {
        // Stores the hint and sets bit 0x2 so the next pass reloads the clear icon.
        this.hint = hint;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int clickEvent, View item) {
        // Case 1 comes from firstClickListener and case 2 from secondClickListener; any other id
        // matches no case and does nothing.
        switch (clickEvent) {
            case 1: {

                // A local copy makes the null check and the call see the same handler; when it is
                // null the click is ignored.
                DualActionCallback handlerCallback = handler;
                boolean handlerJavaLangObjectNull = (handlerCallback) != (null);
                if (handlerJavaLangObjectNull) {

                handlerCallback.onConfirm();
            }
                break;
            }
            case 2: {

                DualActionCallback handlerCallback1 = handler;
                boolean handlerJavaLangObjectNull1 = (handlerCallback1) != (null);
                if (handlerJavaLangObjectNull1) {

                handlerCallback1.onCancelAction();
            }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String hint = this.hint;
        // Mask 0x6 joins a hint change (0x2) and a full invalidation (0x4), so the icon reloads in
        // either case; flags of 0x1 alone give 0 and skip it.
        long dirtyFlags1 = dirtyFlags & 0x6L;

        // Listeners are attached only on a full invalidation, because they read the handler at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.saveButton.setOnClickListener(secondClickListener);
            this.hintText.setOnClickListener(firstClickListener);
        }

        if (dirtyFlags1 != 0) {
            // The hint string is passed as the image source for the clear icon, and loadImage
            // decides how any value, null included, is handled.
            BindingAdaptersKt.loadImage(this.clearIcon, hint);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and because it lies inside mask 0x6 both blocks of
                // executeBindings run.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 11 and 14 match the ids notified by setHandler and setHint; any other id returns
        // false.
        if (11 == variableId) {
            setHandler((DualActionCallback) variable);
        } else if (14 == variableId) {
            setHint((String) variable);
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
