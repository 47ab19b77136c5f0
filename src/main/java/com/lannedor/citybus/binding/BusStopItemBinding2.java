/*
 * Binds one bus-stop list row: a StopInfo model, set through setDetailModel or variable id 6,
 * decides whether the row is shown and what its six text views show. Setters and invalidateAll
 * record work as bits in mDirtyFlags and ask for a rebind. executeBindings later takes those bits
 * and clears them under the object lock, and it writes the views only when the model bit or the
 * invalidate-all bit is set. The constructor maps the inflated tree into a 19-slot array, passes
 * the views to the base class, and ends with invalidateAll so the first pass writes every view. A
 * null model hides the root and leaves every text with a null value.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.StopInfo;

public class BusStopItemBinding2 extends DetailBindingBase  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array. The size passed to mapBindings below (19) must stay
        // above the highest slot, 18. Slots 1 to 6 are not listed here and hold the six text views
        // cast in the constructor.
        sViewsWithIds.put(R.id.layoutBusStopItemHeader, 7);
        sViewsWithIds.put(R.id.verticalGuideLineHeader, 8);
        sViewsWithIds.put(R.id.iconBusStopTopHeader, 9);
        sViewsWithIds.put(R.id.iconBusStopHeader, 10);
        sViewsWithIds.put(R.id.layoutBusStopItemContent, 11);
        sViewsWithIds.put(R.id.verticalGuideLine, 12);
        sViewsWithIds.put(R.id.iconBusStopTop, 13);
        sViewsWithIds.put(R.id.iconBusStop, 14);
        sViewsWithIds.put(R.id.layoutBusStopItemFooter, 15);
        sViewsWithIds.put(R.id.verticalGuideLineFooter, 16);
        sViewsWithIds.put(R.id.iconBusStopTopFooter, 17);
        sViewsWithIds.put(R.id.iconBusStopFooter, 18);
    }
    /**
     * This is the root view from slot 0, and executeBindings toggles its visibility.
     */
    private final ConstraintLayout rootLayout;
    // The six texts under the names this class binds them by (see the constructor).
    private final CusBusTextView textDestinationHeader;
    private final CusBusTextView textDestinationContent;
    private final CusBusTextView textDestinationFooter;
    private final CusBusTextView textScheduledTimeHeader;
    private final CusBusTextView textScheduledTimeContent;
    private final CusBusTextView textScheduledTimeFooter;

    public BusStopItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 19-entry array with the root in slot 0. The private
        // constructor then casts entries by slot number, so any slot change here or in
        // sViewsWithIds must be matched in those casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BusStopItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[17]
            , (AppCompatImageView) bindings[9]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[7]
            , (CusBusTextView) bindings[3]
            , (CusBusTextView) bindings[5]
            , (CusBusTextView) bindings[1]
            , (CusBusTextView) bindings[4]
            , (CusBusTextView) bindings[6]
            , (CusBusTextView) bindings[2]
            , (Guideline) bindings[12]
            , (Guideline) bindings[16]
            , (Guideline) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textDestinationHeader = thirdText;
        this.textDestinationContent = firstText;
        this.textDestinationFooter = secondText;
        this.textScheduledTimeHeader = sixthText;
        this.textScheduledTimeContent = fourthText;
        this.textScheduledTimeFooter = fifthText;
        this.textDestinationHeader.setTag(null);
        this.textDestinationContent.setTag(null);
        this.textDestinationFooter.setTag(null);
        this.textScheduledTimeHeader.setTag(null);
        this.textScheduledTimeContent.setTag(null);
        this.textScheduledTimeFooter.setTag(null);
        // invalidateAll comes last so that every field read by executeBindings is already assigned
        // when the first pass is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. Bit 0x2 alone is enough
                // because every view write in executeBindings is guarded by mask 0x3, which
                // includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that the setters and executeBindings use, so a
        // bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDetailModel(StopInfo DetailModel) {
        // The model is stored before its bit is set, so a pass that sees 0x1 reads the new model.
        this.viewModel = DetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 6 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // therefore leaves its bit for the next pass, and the bit is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailModelFormatScheduledTime = null;
        StopInfo detailModel = viewModel;
        int detailModelVisibilityIntGone = 0;
        java.lang.String detailModelStopName = null;
        boolean detailModelIsNull = (detailModel) == (null);

        // Mask 0x3 covers the model bit and the invalidate-all bit. For example, after
        // setDetailModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so the views refresh; after
        // invalidateAll, 0x2 & 0x3 = 2, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {
            if(detailModelIsNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if (!detailModelIsNull) {
                detailModelFormatScheduledTime = detailModel.formatScheduledTime();
                detailModelStopName = detailModel.getStopName();
            }
            // A null model gives GONE with both strings left null. Any other model gives VISIBLE
            // with its stop name and formatted scheduled time.
            detailModelVisibilityIntGone = ((detailModelIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.rootLayout.setVisibility(detailModelVisibilityIntGone);
                // The three destination views all get the stop name, and the three scheduled-time
                // views all get the formatted time.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDestinationHeader, detailModelStopName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDestinationContent, detailModelStopName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDestinationFooter, detailModelStopName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textScheduledTimeHeader, detailModelFormatScheduledTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textScheduledTimeContent, detailModelFormatScheduledTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textScheduledTimeFooter, detailModelFormatScheduledTime);
        }
    }
    /**
     * The field starts as all ones, but the constructor's invalidateAll overwrites it with 0x2
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailModel
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): detailModel == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): detailModel == null ? View.GONE : View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted; any other id returns false and changes nothing. A value that is
        // not a StopInfo throws ClassCastException.
        if (6 == variableId) {
            setDetailModel((StopInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base receives a local field count of 0, so there is no observed field that could
        // report a change.
        return false;
    }
}
