/*
 * Renders one route segment from a RouteDetails route model onto seven expression-bound text views
 * and hides its root when there is no model. setRouteModel sets flag bit 1 and invalidateAll bit
 * 2; executeBindings copies and clears the flags under the lock and, if either bit is set, reads
 * the model's route name, first and last stop names and start and end times, builds two strings
 * from resources and writes every bound view in one block. A new model therefore rewrites all
 * seven texts and the root visibility together.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.BindingAdaptersKt;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.RouteDetails;

public class TripPlanBinding extends RouteDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 8 to 24 fill the views that take no expressions; slot 0 is the root and slots 1 to 7,
     * absent here, are CusBusTextViews the layout binds by expression, so 25 slots are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layoutTripHeader, 8);
        sViewsWithIds.put(R.id.verticalGuideLineHeader, 9);
        sViewsWithIds.put(R.id.textPlanHeaderStart, 10);
        sViewsWithIds.put(R.id.iconTripHeader, 11);
        sViewsWithIds.put(R.id.layoutTripContent, 12);
        sViewsWithIds.put(R.id.verticalGuideLine, 13);
        sViewsWithIds.put(R.id.iconBusPlan, 14);
        sViewsWithIds.put(R.id.textBusPlanStops, 15);
        sViewsWithIds.put(R.id.groupBusTransitCollapsed, 16);
        sViewsWithIds.put(R.id.textBusPlanStopsCollapse, 17);
        sViewsWithIds.put(R.id.iconPlanConnectingDotsTop, 18);
        sViewsWithIds.put(R.id.recyclerPlanBusStops, 19);
        sViewsWithIds.put(R.id.groupBusTransitExpanded, 20);
        sViewsWithIds.put(R.id.layoutTripFooter, 21);
        sViewsWithIds.put(R.id.verticalGuideLineFooter, 22);
        sViewsWithIds.put(R.id.textPlanFooterEnd, 23);
        sViewsWithIds.put(R.id.iconTripFooter, 24);
    }

    public TripPlanBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    private TripPlanBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (Group) bindings[16], (Group) bindings[20], (AppCompatImageView) bindings[14],
                (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[11],
                (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[8],
                (RecyclerView) bindings[19], (CusBusTextView) bindings[15], (CusBusTextView) bindings[17],
                (CusBusTextView) bindings[4], (CusBusTextView) bindings[23], (CusBusTextView) bindings[7],
                (CusBusTextView) bindings[10], (CusBusTextView) bindings[1], (CusBusTextView) bindings[2],
                (CusBusTextView) bindings[3], (CusBusTextView) bindings[6], (CusBusTextView) bindings[5],
                (Guideline) bindings[13], (Guideline) bindings[22], (Guideline) bindings[9]);
        // The root and the seven text views written by executeBindings have their layout tags
        // cleared before setRootTag tags the root with this binding.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textStopCount.setTag(null);
        this.textLastStop.setTag(null);
        this.textDuration.setTag(null);
        this.textFrequency.setTag(null);
        this.textDirection.setTag(null);
        this.textNote.setTag(null);
        this.textFooter.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setRouteModel(RouteDetails routeModel) {
        this.routeModel = routeModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one model even if setRouteModel runs
        // meanwhile.
        RouteDetails mRouteModel = this.routeModel;
        int visibility = 0;
        String stopCount = null;
        // bit 0: route model changed, bit 1: full rebind
        long changedFlags = dirtyFlags & 3L;
        String stopForDirection;
        long startTime;
        long endTime;
        String boardText;

        if (changedFlags != 0) {
            String mRouteName;
            Long mStartTime;
            String mStopForDirection;
            Long mEndTime;
            if (mRouteModel != null) {
                mRouteName = mRouteModel.getRouteName();
                mStartTime = mRouteModel.getStartTime();
                mStopForDirection = mRouteModel.getLastStopName();
                mEndTime = mRouteModel.getEndTime();
                // The first stop name goes to textDirection, while the last stop name, held as
                // mStopForDirection, is only used inside the stop-count text.
                stopForDirection = mRouteModel.getFirstStopName();
            } else {
                mRouteName = null;
                mStartTime = null;
                mStopForDirection = null;
                mEndTime = null;
                stopForDirection = null;
            }

            int isExist = mRouteModel == null ? 1 : 0;
            if (changedFlags != 0) {
                if (isExist != 0) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // R.string.board is formatted with the route name as its argument, resolved through
            // the view's own resources.
            boardText = this.textFrequency.getResources().getString(R.string.board, mRouteName);
            // safeUnbox turns a null start or end time into 0, so a model missing a time binds 0
            // instead of failing on unboxing.
            startTime = safeUnbox(mStartTime);
            // The get_off_at string and the last stop name are joined by a newline into a two-line
            // text.
            stopCount = this.textStopCount.getResources().getString(R.string.get_off_at) + "\n" + mStopForDirection;
            endTime = safeUnbox(mEndTime);
            // visibility stays at its initial 0, which is View.VISIBLE, unless the model is null.
            if (isExist != 0) {
                visibility = View.GONE;
            }
        } else {
            // These defaults never reach the views, as the write block below runs only under the
            // same two bits.
            boardText = null;
            stopForDirection = null;
            startTime = 0L;
            endTime = 0L;
        }

        // Times fan out as end time to textLastStop and textNote and start time to textDuration
        // and textFooter, each through setTimeText. Example: setRouteModel(m) sets flags to 1, 1 &
        // 3 = 1, so m is read, the root is VISIBLE and all seven views are rewritten.
        if ((dirtyFlags & 3) != 0) {
            this.mRoot.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.textStopCount, stopCount);
            BindingAdaptersKt.setTimeText(this.textLastStop, endTime);
            BindingAdaptersKt.setTimeText(this.textDuration, startTime);
            TextViewBindingAdapter.setText(this.textFrequency, boardText);
            TextViewBindingAdapter.setText(this.textDirection, stopForDirection);
            BindingAdaptersKt.setTimeText(this.textNote, endTime);
            BindingAdaptersKt.setTimeText(this.textFooter, startTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 gives 2 & 3 non-zero, so it runs the same pass as a model change; a
            // freshly built binding with no model therefore starts with its root GONE.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is the route model, the id setRouteModel notifies; other ids return false.
        if (6 == variableId) {
            setRouteModel((RouteDetails) variable);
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
