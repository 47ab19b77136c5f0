/*
 * Binds a Places SDK AutocompletePrediction to a suggestion row. The primary text goes into
 * titleText and the secondary text into tvPlaceName, both styled with the highlight
 * CharacterStyle. Setters mark bits and request a rebind. executeBindings refreshes the texts and,
 * on a full refresh, attaches a click listener to the container. A tap reaches onItemClicked,
 * which passes the current prediction to the PlaceSelectionListener.
 */
package com.lannedor.citybus.binding;

import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.PlaceSelectionListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

public class PlacePredictionBinding extends PlaceSuggestionBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 come from layout ids. Slots 0 to 2 are the root RelativeLayout and the two
        // text views, which gives mapBindings five slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.ivCategory, 4);
    }

    /**
     * Pending bits: 0x1 prediction, 0x4 handler and 0x8 full refresh.
     */
    private long dirtyFlags = -1;
    private final CusBusTextView titleText;
    private final View.OnClickListener clickListener;

    public PlacePredictionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlacePredictionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (CusBusTextView) bindings[2]
        );
        this.titleText = (CusBusTextView) bindings[1];
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.tvPlaceName.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setHandler(PlaceSelectionListener handler) {
        this.handler = handler;
        synchronized (this) {
            // The handler is read only when a row is tapped, so this bit triggers no view update.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPrediction(AutocompletePrediction prediction) {
        this.prediction = prediction;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View v) {
        // Both values are read at click time, so a null prediction is still passed to a non-null
        // handler.
        AutocompletePrediction prediction = this.prediction;
        PlaceSelectionListener handler = this.handler;

        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onPlaceSelected(prediction);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AutocompletePrediction prediction = this.prediction;
        // highlight comes from the superclass. getPrimaryText and getSecondaryText apply it to the
        // parts of the prediction text that matched the query.
        CharacterStyle highlight = this.highlight;

        SpannableString predictionSecondaryText = null;
        SpannableString predictionPrimaryText = null;
        // 0xb includes the prediction bit 0x1 and the full-refresh bit 0x8. Example:
        // setPrediction(null) leaves both texts null, so both views are cleared. A non-null
        // prediction yields two SpannableStrings.
        if ((dirtyFlags & 0xbL) != 0) {
            if (prediction != null) {
                predictionSecondaryText = prediction.getSecondaryText(highlight);
                predictionPrimaryText = prediction.getPrimaryText(highlight);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, predictionPrimaryText);
            TextViewBindingAdapter.setText(this.tvPlaceName, predictionSecondaryText);
        }
        // The listener object is fixed at construction, so attaching it once per full refresh is
        // enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(clickListener);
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
            // Replaces the pending bits with 0x8, which every view update in executeBindings
            // tests.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 5 match the ids the two setters pass to notifyPropertyChanged, and other ids
        // return false.
        if (4 == variableId) {
            setHandler((PlaceSelectionListener) variable);
        } else if (5 == variableId) {
            setPrediction((AutocompletePrediction) variable);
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
