/*
 * Binds a three-text row inside a ConstraintLayout: a title, a subtitle and a status label whose
 * text and colour follow a verified flag. Each setter stores a value in an inherited field and
 * sets one dirty bit. executeBindings snapshots the bits and uses them to decide which views to
 * update. Clicks on the root and on the title go through PositionClickListener into onItemClicked.
 * That method reads the current listener at click time, so swapping the listener needs no rebind.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class EmailStatusBinding extends LocationItemBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    private final ConstraintLayout rootLayout;
    // OnClickListener
    private final View.OnClickListener secondClickListener;
    // OnClickListener
    private final View.OnClickListener firstClickListener;
    /**
     * The bits are 0x1 for setThird (secondText), 0x2 for setFirst (thirdText), 0x4 for setSecond
     * (firstText), 0x8 for visible, 0x10 for listener and 0x20 for a full invalidate. No mask in
     * executeBindings tests 0x10, because clicks read listener directly.
     */
    private long dirtyFlags = -1;

    public EmailStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmailStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CusBusTextView) bindings[2]
                , (CusBusTextView) bindings[1]
                , (CusBusTextView) bindings[3]
        );
        // Slot 2 is titleView, slot 1 is subtitleView and slot 3 is detailView; their tags are
        // cleared once they are mapped.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new PositionClickListener(this, 2);
        // In executeBindings, position 1 is attached to the root layout and position 2 to the
        // title.
        firstClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setFirst(String first) {
        // setFirst writes thirdText, which drives detailView's visibility, not its text.
        this.thirdText = first;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSecond(String second) {
        this.firstText = second;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setListener(ItemClickListener listener) {
        // The listener is only stored for click time. No view depends on it, so the rebind
        // requested here changes nothing on screen.
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setThird(String third) {
        this.secondText = third;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        boolean listenerListenerJavaLangObjectNull = false;
        boolean listenerListenerJavaLangObjectNull1 = false;
        // Both positions call the same onClick, so root and title clicks behave alike; a null
        // listener makes the click do nothing.
        switch (position) {
            case 1: {
                ItemClickListener listenerListenerJavaLangObjectNull2 = listener;
                listenerListenerJavaLangObjectNull = (listenerListenerJavaLangObjectNull2 != null);
                if (listenerListenerJavaLangObjectNull) {
                    listenerListenerJavaLangObjectNull2.onClick();
                }
                break;
            }
            case 2: {
                ItemClickListener listenerListenerJavaLangObjectNull3 = listener;
                listenerListenerJavaLangObjectNull1 = (listenerListenerJavaLangObjectNull3 != null);
                if (listenerListenerJavaLangObjectNull1) {
                    listenerListenerJavaLangObjectNull3.onClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        String thirdText = null;
        int verificationColor = 0;
        String verificationText = null;
        long dirtyFlags = 0;
        String secondText = null;
        String firstText = null;
        boolean thirdTextNull = false;
        boolean thirdTextEmpty = false;
        boolean visibleUnboxed = false;
        int detailVisibility = 0;
        synchronized (this) {
            // The flags are taken and reset under the lock, so setters that race with this pass
            // set bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        secondText = this.secondText;
        thirdText = this.thirdText;
        firstText = this.firstText;
        Boolean visible = this.visible;
        // Mask 0x22 covers a thirdText change or a full invalidate. The 0x40 bit added here
        // records that thirdText is non-null, so the isEmpty check below runs only in that case.
        if ((dirtyFlags & 0x22L) != 0) {
            // read first == null
            thirdTextNull = (thirdText == null);
            if ((dirtyFlags & 0x22L) != 0) {
                if (thirdTextNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // safeUnbox turns a null visible into false, which gives the not-verified string and
            // colour.
            visibleUnboxed = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x28L) != 0) {
                if (visibleUnboxed) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            // read visible ? @string/verified : @string/not_verified
            verificationText = visibleUnboxed ? this.detailView.getResources().getString(R.string.verified) : this.detailView.getResources().getString(R.string.not_verified);
            // read visible ? @color/newIndicatorGreen : @color/emailNotVerified
            verificationColor = ViewDataBinding.getColorFromResource(this.detailView, visibleUnboxed ? R.color.newIndicatorGreen : R.color.emailNotVerified);
        }
        // read first.isEmpty()
        if ((dirtyFlags & 0x40L) != 0) {
            if (thirdText != null) {
                thirdTextEmpty = thirdText.isEmpty();
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Null counts as empty. For example, a thirdText of "" or null makes detailVisibility
            // INVISIBLE, while "x" makes it VISIBLE.
            if (thirdTextNull) {
                thirdTextEmpty = true;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (thirdTextEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // the status keeps its space while hidden
            detailVisibility = thirdTextEmpty ? View.INVISIBLE : View.VISIBLE;
        }

        // Mask 0x21 means the title text is rewritten on setThird or on a full invalidate.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, secondText);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleView.setOnClickListener(secondClickListener);
            this.rootLayout.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, firstText);
        }
        // Text and colour are set in the same step from the same visibleUnboxed value, so they
        // agree with each other.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.detailView, verificationText);
            this.detailView.setTextColor(verificationColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.detailView.setVisibility(detailVisibility);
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
            // This assigns rather than ORs. 0x20 is inside every mask that updates a view, so all
            // views and listeners are rebound.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match those passed to notifyPropertyChanged in each setter; unknown ids return
        // false.
        if (8 == variableId) {
            setFirst((String) variable);
        } else if (20 == variableId) {
            setSecond((String) variable);
        } else if (24 == variableId) {
            setVisible((Boolean) variable);
        } else if (27 == variableId) {
            setListener((ItemClickListener) variable);
        } else if (32 == variableId) {
            setThird((String) variable);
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
