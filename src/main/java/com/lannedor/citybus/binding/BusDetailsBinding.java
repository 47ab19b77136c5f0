/*
 * Binds the bus details layout to its view model, no-data flag and title. Each setter stores its
 * value, sets one dirty bit and asks for a rebind; executeBindings later takes and clears all
 * dirty bits under the lock and updates only the views whose inputs changed. The constructor maps
 * the layout into a ten-slot array, hands seven views to the base class, keeps three more itself
 * and starts with a full rebind. The dirty bits are shared between the setters and the rebind
 * pass, so every access to them is synchronized on this.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.BindingAdaptersKt;

public class BusDetailsBinding extends BusDetailsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have no binding expression and are found by id; each value is the view's
        // slot in the bindings array, so they fill slots 6 to 9 after the expression-bound views 0
        // to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvRefresh, 6);
        sViewsWithIds.put(R.id.tvRoutes, 7);
        sViewsWithIds.put(R.id.rvBusDetails, 8);
        sViewsWithIds.put(R.id.ctvNoData, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.lannedor.citybus.customUi.widget.CusBusTextView mboundView4;
    @NonNull
    private final com.lannedor.citybus.customUi.widget.CusBusTextView mboundView5;

    public BusDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover views 0 to 9; with no includes the array holds only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BusDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[9]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[7]
            );
        // Clears the marker tags that mapBindings used to locate these views, so the views carry
        // no leftover tag.
        this.busDetailsContainer.setTag(null);
        this.routesLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // Queues the first full bind so every bound view gets its value before the layout is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and every mask tested in executeBindings includes
                // it, so all three groups of views are refreshed; assigning instead of OR-ing
                // loses nothing because this bit already covers the others.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(@Nullable com.lannedor.citybus.model.NearByBusStopDetails ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 combines with 0x8 into mask 0x9, so only the two panels' visibility and the
            // eta text are refreshed for this change.
            mDirtyFlags |= 0x1L;
        }
        // The id passed here is the same one setVariable dispatches on for the view model.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShowNoData(@Nullable java.lang.Boolean ShowNoData) {
        this.mShowNoData = ShowNoData;
        synchronized(this) {
            // Bit 0x2 combines with 0x8 into mask 0xa, which only routesLayout depends on.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 combines with 0x8 into mask 0xc, which only the title text view depends on.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter that runs during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannedor.citybus.model.NearByBusStopDetails viewModel = mViewModel;
        java.lang.Double viewModelEta = null;
        java.lang.Boolean showNoData = mShowNoData;
        java.lang.String title = mTitle;
        boolean TempViewModelNullViewVISIBLEGONE = false;
        boolean TempShowNoDatashowNoDataViewINVISIBLEVISIBLE = false;
        int showNoDatashowNoDataViewINVISIBLEVISIBLE1 = 0;
        int viewModelNullViewVISIBLEGONE1 = 0;

        // Example: after setViewModel(null) alone the flags are 0x1; 0x1 & 0x9 is nonzero, so both
        // panels become GONE and setPrice receives a null eta, while 0x1 & 0xa and 0x1 & 0xc are
        // zero, leaving routesLayout and the title untouched.
        if ((dirtyFlags & 0x9L) != 0) {

                // read viewModel == null
                TempViewModelNullViewVISIBLEGONE = (viewModel) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(TempViewModelNullViewVISIBLEGONE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // The eta is only read from a non-null model; otherwise it stays null and is still
            // passed on below.
            if (viewModel != null) {
                // read viewModel.eta
                viewModelEta = viewModel.getEtaToStop();
            }
        // read viewModel == null ? View.GONE : View.VISIBLE
        viewModelNullViewVISIBLEGONE1 = ((TempViewModelNullViewVISIBLEGONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // safeUnbox turns a null Boolean into false, so an unset flag leaves routesLayout VISIBLE;
        // true makes it INVISIBLE, which still reserves its space in the layout, unlike GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                // read ShowNoData ? View.INVISIBLE : View.VISIBLE
                TempShowNoDatashowNoDataViewINVISIBLEVISIBLE = ViewDataBinding.safeUnbox(showNoData);
            if((dirtyFlags & 0xaL) != 0) {
                if(TempShowNoDatashowNoDataViewINVISIBLEVISIBLE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        // read ShowNoData ? View.INVISIBLE : View.VISIBLE
        showNoDatashowNoDataViewINVISIBLEVISIBLE1 = ((TempShowNoDatashowNoDataViewINVISIBLEVISIBLE) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Container and body always share the same visibility, computed once from whether the
            // view model is null.
            this.busDetailsContainer.setVisibility(viewModelNullViewVISIBLEGONE1);
            // Runs even when the view model is null, so setPrice must accept a null value for
            // mboundView5.
            BindingAdaptersKt.setPrice(this.mboundView5, viewModelEta);
            this.bodyLayout.setVisibility(viewModelNullViewVISIBLEGONE1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.routesLayout.setVisibility(showNoDatashowNoDataViewINVISIBLEVISIBLE1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): showNoData
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): ShowNoData ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): ShowNoData ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes each id to its typed setter and returns true; any other id returns false, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (6 == variableId) {
            setViewModel((com.lannedor.citybus.model.NearByBusStopDetails) variable);
        } else if (16 == variableId) {
            setShowNoData((java.lang.Boolean) variable);
        } else if (36 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never
        // trigger a rebind here.
        return false;
    }
}
