/*
 * Fetches place autocomplete predictions for typed text and shows them as rows. searchPlaces sends
 * one asynchronous request, biased to a fixed rectangle and limited to one country. On success it
 * swaps in a fresh prediction list, redraws the whole list and reports the new count to an
 * optional OnCountChangedListener. Every request from one adapter reuses the session token created
 * in the constructor. Row taps bypass the adapter: each row's binding gets the
 * PlaceSelectionListener directly when the row is created.
 */
package com.lannedor.citybus.locationSelection.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.PlaceSuggestionBinding;
import com.lannedor.citybus.common.OnCountChangedListener;
import com.lannedor.citybus.common.PlaceSelectionListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PredictionViewHolder> {
    private final PlaceSelectionListener callBack;
    private final PlacesClient placesClient;
    /**
     * Starts empty and is only ever replaced, not modified, by a successful search, so
     * getItemCount and onBindViewHolder read one complete result set.
     */
    private ArrayList<AutocompletePrediction> predictions;
    private OnCountChangedListener resultListener;
    private RectangularBounds bounds;
    /**
     * Created once here and sent with every request, so all searches through this adapter share
     * one autocomplete session.
     */
    private AutocompleteSessionToken sessionToken;

    public PlacesAdapter(Context context, PlacesClient placesClient, PlaceSelectionListener placeSelectionListener, OnCountChangedListener onCountChangedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(placesClient, "placesClient");
        Intrinsics.checkNotNullParameter(placeSelectionListener, "callBack");
        this.placesClient = placesClient;
        this.callBack = placeSelectionListener;
        this.resultListener = onCountChangedListener;
        // Bias autocomplete results towards this rectangle.
        RectangularBounds newInstance = RectangularBounds.newInstance(new LatLng(28.5260627304d, 46.5687134133d), new LatLng(30.0590699326d, 48.4160941913d));
        Intrinsics.checkNotNullExpressionValue(newInstance, "RectangularBounds.newIns\u202690699326, 48.4160941913))");
        this.bounds = newInstance;
        AutocompleteSessionToken newInstance2 = AutocompleteSessionToken.newInstance();
        Intrinsics.checkNotNullExpressionValue(newInstance2, "AutocompleteSessionToken.newInstance()");
        this.sessionToken = newInstance2;
        this.predictions = new ArrayList<>();
    }

    /**
     * The mask value 8 means the listener was omitted: when that bit is set, the listener argument
     * becomes null. For example, a mask of 8 gives a null listener whatever was passed. The marker
     * argument is ignored.
     */
    public PlacesAdapter(Context context, PlacesClient placesClient, PlaceSelectionListener placeSelectionListener, OnCountChangedListener onCountChangedListener, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, placesClient, placeSelectionListener, (i & 8) != 0 ? null : onCountChangedListener);
    }

    /**
     * Shorthand for the four-argument constructor with no count listener.
     */
    public PlacesAdapter(Context context, PlacesClient placesClient, PlaceSelectionListener placeSelectionListener) {
        this(context, placesClient, placeSelectionListener, null);
    }

    /**
     * Static accessors for predictions; the success callback uses the getter to read the list
     * size.
     */
    public static final ArrayList access$getPredictions$p(PlacesAdapter placesAdapter) {
        return placesAdapter.predictions;
    }

    public static final void access$setPredictions$p(PlacesAdapter placesAdapter, ArrayList arrayList) {
        placesAdapter.predictions = arrayList;
    }

    public final OnCountChangedListener getResultListener() {
        return this.resultListener;
    }

    @Override
    public void onBindViewHolder(PredictionViewHolder predictionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(predictionViewHolder, "holder");
        predictionViewHolder.getBinding().setPrediction(this.predictions.get(i));
    }

    @Override
    public PredictionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding d2 = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_item_place_prediction_cab, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(d2, "binding");
        ((PlaceSuggestionBinding) d2).setHandler(this.callBack);
        return new PredictionViewHolder((PlaceSuggestionBinding) d2);
    }

    public final void searchPlaces(String str) {
        Intrinsics.checkNotNullParameter(str, "constraint");
        // The query may be any non-null string. The request carries the constructor's bias
        // rectangle and session token plus the fixed country filter.
        FindAutocompletePredictionsRequest build = FindAutocompletePredictionsRequest.builder().setLocationBias(this.bounds).setSessionToken(this.sessionToken).setCountry("KW").setQuery(str).build();
        Intrinsics.checkNotNullExpressionValue(build, "FindAutocompletePredicti\u2026\n                .build()");
        // Each call builds a fresh list that its callback captures, so results from an earlier
        // call never mix into this one. Whichever callback runs last decides what the list shows.
        final ArrayList arrayList = new ArrayList();
        this.placesClient.findAutocompletePredictions(build).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
            @Override
            public final void onSuccess(FindAutocompletePredictionsResponse findAutocompletePredictionsResponse) {
                Intrinsics.checkNotNullExpressionValue(findAutocompletePredictionsResponse, "it");
                Iterator<AutocompletePrediction> it = findAutocompletePredictionsResponse.getAutocompletePredictions().iterator();
                while (it.hasNext()) {
                    AutocompletePrediction next = it.next();
                    ArrayList arrayList2 = arrayList;
                    if (arrayList2 != null) {
                        arrayList2.add(next);
                    }
                }
                PlacesAdapter placesAdapter = PlacesAdapter.this;
                ArrayList arrayList3 = arrayList;
                // The field is replaced before notifyDataSetChanged so the redraw reads the new
                // results. The count sent next is that same list's size, which is 0 when the
                // response had no predictions.
                placesAdapter.predictions = arrayList3 == null ? new ArrayList() : arrayList3;
                PlacesAdapter.this.notifyDataSetChanged();
                OnCountChangedListener resultListener = PlacesAdapter.this.getResultListener();
                if (resultListener != null) {
                    resultListener.onCountChanged(PlacesAdapter.access$getPredictions$p(PlacesAdapter.this).size());
                }
            }
        }).addOnFailureListener(ErrorLoggingListener.INSTANCE);
    }

    @Override
    public int getItemCount() {
        return this.predictions.size();
    }

    /**
     * Shared failure handler: ApiException failures are printed and any other exception is
     * dropped. In both cases the displayed list stays as it was.
     */
    static final class ErrorLoggingListener implements OnFailureListener {
        public static final ErrorLoggingListener INSTANCE = new ErrorLoggingListener();

        ErrorLoggingListener() {
        }

        @Override
        public final void onFailure(Exception exc) {
            Intrinsics.checkNotNullParameter(exc, "it");
            if (exc instanceof com.google.android.gms.common.api.ApiException) {
                exc.printStackTrace();
            }
        }
    }

    public static final class PredictionViewHolder extends RecyclerView.ViewHolder {
        private final PlaceSuggestionBinding binding;

        public PredictionViewHolder(PlaceSuggestionBinding placeSuggestionBinding) {
            super(placeSuggestionBinding.getRoot());
            Intrinsics.checkNotNullParameter(placeSuggestionBinding, "binding");
            this.binding = placeSuggestionBinding;
        }

        public final PlaceSuggestionBinding getBinding() {
            return this.binding;
        }
    }
}
