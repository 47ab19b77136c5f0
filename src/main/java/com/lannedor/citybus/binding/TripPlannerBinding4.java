/*
 * Binds a trip planner header made of an included search-bar binding, a title container and title
 * text. A showHeader flag controls whether the title container is visible. The dirty bits are 0x2
 * for showHeader and 0x4 for a full invalidation. executeBindings recomputes visibility when
 * either is set and then always runs the included header binding. The constructor registers that
 * binding with setContainedBinding, and invalidateAll and hasPendingBindings also cover it.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class TripPlannerBinding4 extends TripPlannerBindingBase {

    /**
     * Sized 5 to match mapBindings; the search-bar layout fills slot 2 inside the root at index 0.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    static {
        includes.setIncludes(0,
                new String[]{"include_trip_planner_header_searchbar"},
                new int[]{2},
                new int[]{R.layout.include_trip_planner_header_searchbar});
    }

    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Maps the plain view to slot 3 and the title text to slot 4; slots 0 and 1 are read as
        // the header and title-container layouts.
        viewIdMap.put(R.id.view, 3);
        viewIdMap.put(R.id.tvTripPlannerTitle, 4);
    }

    private final RelativeLayout headerLayout;
    private final RelativeLayout titleContainer;

    private long dirtyFlags = -1L;

    public TripPlannerBinding4(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, includes, viewIdMap));
    }

    private TripPlannerBinding4(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1, (PlanDetailsBinding) bindings[2], (CusBusTextView) bindings[4],
                (View) bindings[3]);
        // Registers the included header binding as part of this binding.
        setContainedBinding(this.headerInclude);
        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.titleContainer = (RelativeLayout) bindings[1];
        this.titleContainer.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setShowHeader(Boolean showHeader) {
        this.showHeader = showHeader;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute the title container's visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean showHeader = this.showHeader;

        int TripPlannerBinding4ShowHeaderMViewITitleContainer = 0;

        if ((dirtyFlags & 0x6L) != 0) {


            // safeUnbox turns a null Boolean into false, so a null showHeader takes the false
            // branch.
            boolean showHeaderBoolean = safeUnbox(showHeader);
            if((dirtyFlags & 0x6L) != 0) {
                if(showHeaderBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the title container becomes invisible while the header is shown
                TripPlannerBinding4ShowHeaderMViewITitleContainer = (showHeaderBoolean) ? (4) : (0);
        }
        // Uses the value worked out above: true gives 4 (View.INVISIBLE), while false or null
        // gives 0 (View.VISIBLE), so setShowHeader(null) leaves the title container visible.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleContainer.setVisibility(TripPlannerBinding4ShowHeaderMViewITitleContainer);
        }
        // The included header's bindings run on every pass, whatever this binding's flags are.
        executeBindingsOn(headerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header also counts as pending while the included binding has unexecuted work.
        if (headerInclude.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies within mask 0x6, so the first pass sets visibility from the current
                // showHeader, which starts null and so gives visible.
                dirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so the rebind refreshes it.
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 16 is showHeader; any other id returns false, and a non-Boolean value fails the cast.
        if (16 == variableId) {
            setShowHeader((Boolean) variable);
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
