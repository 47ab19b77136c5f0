// Stand-in for com.google.android.gms.maps.GoogleMap of the Google Maps SDK (play-services-maps). It keeps its
// markers, polylines, camera, padding, style and listeners, and shows the markers as views and the polylines as
// lines on its plain MapView. Tapping a marker's view (performClick) goes the way a tap on the real map goes:
// to the OnMarkerClickListener, and when that does not consume it, the camera centres on the marker and its
// info window shows. Each camera move ends with OnCameraIdleListener, posted on the main thread.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GoogleMap implements Marker.Owner, Polyline.Owner {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Marker, ImageView> markers = new LinkedHashMap<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private MapStyleOptions mapStyle;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    /**
     * Nothing here checks the thread, unlike the library, which throws IllegalStateException when
     * a map method is called off the main thread.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        ImageView markerView = new ImageView(view.getContext());
        markerView.setTag(marker);
        markerView.setOnClickListener(v -> onMarkerTapped(marker));
        view.addView(markerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        markers.put(marker, markerView);
        onMarkerChanged(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, this);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.target.on(this);
        cameraMoved();
    }

    /** Ends at once where the animation would end. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight(), padding.clone(), density());
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        view.requestLayout();
    }

    /**
     * This stub always reports success and only stores the style, which never changes drawing,
     * while the library returns false when the style cannot be parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        ImageView markerView = markers.get(marker);
        if (markerView == null) return;
        BitmapDescriptor icon = marker.getIcon();
        // A marker with no icon gets an empty view here, whereas the library draws its default
        // marker.
        if (icon != null) icon.applyTo(markerView);
        markerView.setContentDescription(marker.getTitle());
        markerView.setZ(marker.getZIndex());
        view.requestLayout();
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        ImageView markerView = markers.remove(marker);
        if (markerView != null) view.removeView(markerView);
    }

    @Override
    public void onPolylineChanged(Polyline polyline) {
        view.invalidate();
    }

    @Override
    public void onPolylineRemoved(Polyline polyline) {
        polylines.remove(polyline);
        view.invalidate();
    }

    private void onMarkerTapped(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return;
        animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
        marker.showInfoWindow();
    }

    private void cameraMoved() {
        view.requestLayout();
        view.invalidate();
        mainHandler.post(() -> {
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    /** Places the marker views at their positions; MapView calls this on each layout. */
    void layoutMarkers() {
        Projection projection = getProjection();
        for (Map.Entry<Marker, ImageView> entry : markers.entrySet()) {
            Marker marker = entry.getKey();
            ImageView markerView = entry.getValue();
            android.graphics.Point point = projection.toScreenLocation(marker.getPosition());
            markerView.setPivotX(marker.getAnchorU() * markerView.getWidth());
            markerView.setPivotY(marker.getAnchorV() * markerView.getHeight());
            markerView.setRotation(marker.getRotation());
            markerView.setTranslationX(point.x - marker.getAnchorU() * markerView.getWidth());
            markerView.setTranslationY(point.y - marker.getAnchorV() * markerView.getHeight());
        }
    }

    List<Polyline> polylines() {
        return polylines;
    }

    int[] padding() {
        return padding;
    }

    int viewWidth() {
        return view.getWidth();
    }

    int viewHeight() {
        return view.getHeight();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
