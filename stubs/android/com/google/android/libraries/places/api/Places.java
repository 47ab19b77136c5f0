// Stand-in for com.google.android.libraries.places.api.Places of the Places SDK for Android. Google's Places
// service can't be reached, so the client it creates hands each call on over HTTP to the app's maps server
// (the `maps_base_url` string resource, by default http://127.0.0.1:8089/maps/) in the form of Google's Places web
// service: `place/autocomplete/json?input=..&location=lat,lng` and `place/details/json?place_id=..`. The calls run
// on a background thread and their Tasks complete there, so the listeners run on the main thread as with the SDK.
// Failures complete the Task with an ApiException. Unlike the SDK, a client can be created before initialize().
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Places {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/maps/";
    private static volatile String apiKey;

    private Places() {
    }

    /**
     * The context argument is ignored, unlike in the SDK. Only the key is kept, and call appends
     * it to every request as the key parameter.
     */
    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
        Places.apiKey = apiKey;
    }

    public static synchronized PlacesClient createClient(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int id = app.getResources().getIdentifier("maps_base_url", "string", app.getPackageName());
        String baseUrl = id != 0 ? app.getString(id) : DEFAULT_BASE_URL;
        return new ServerPlacesClient(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
    }

    private static final class ServerPlacesClient implements PlacesClient {
        private interface Parser<T> {
            T parse(JSONObject json) throws JSONException;
        }

        private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "places-client");
            thread.setDaemon(true);
            return thread;
        });

        private final String baseUrl;

        ServerPlacesClient(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            StringBuilder path = new StringBuilder("place/autocomplete/json?input=")
                    .append(encode(request.getQuery() == null ? "" : request.getQuery()));
            // Only a RectangularBounds bias reaches the server, as the rectangle plus the average
            // of its corners as location. A bias of any other kind is ignored here, unlike the
            // SDK.
            if (request.getLocationBias() instanceof RectangularBounds) {
                RectangularBounds bounds = (RectangularBounds) request.getLocationBias();
                LatLng sw = bounds.getSouthwest();
                LatLng ne = bounds.getNortheast();
                path.append("&location=").append(sw.latitude / 2 + ne.latitude / 2).append(',')
                        .append(sw.longitude / 2 + ne.longitude / 2)
                        .append("&locationbias=").append(encode("rectangle:" + sw.latitude + "," + sw.longitude
                                + "|" + ne.latitude + "," + ne.longitude));
            }
            if (request.getCountry() != null) {
                path.append("&components=country:").append(encode(request.getCountry().toLowerCase(Locale.ROOT)));
            }
            if (request.getSessionToken() != null) path.append("&sessiontoken=").append(request.getSessionToken());
            return call(path, json -> {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                JSONArray array = json.optJSONArray("predictions");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    JSONObject formatting = item.optJSONObject("structured_formatting");
                    AutocompletePrediction.Builder builder = AutocompletePrediction.builder(item.getString("place_id"));
                    if (formatting != null) {
                        builder.setPrimaryText(formatting.optString("main_text"))
                                .setSecondaryText(formatting.optString("secondary_text"));
                        JSONArray matches = formatting.optJSONArray("main_text_matched_substrings");
                        for (int m = 0; matches != null && m < matches.length(); m++) {
                            JSONObject match = matches.getJSONObject(m);
                            builder.addPrimaryTextMatch(match.getInt("offset"), match.getInt("length"));
                        }
                    } else {
                        builder.setPrimaryText(item.optString("description"));
                    }
                    predictions.add(builder.build());
                }
                return FindAutocompletePredictionsResponse.newInstance(predictions);
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            // The same four server fields are requested whatever fields the request lists. Of the
            // requested Place fields, only ID, NAME, ADDRESS and LAT_LNG get filled, so any other
            // requested field stays unset, unlike the SDK.
            StringBuilder path = new StringBuilder("place/details/json?place_id=").append(encode(request.getPlaceId()))
                    .append("&fields=place_id,name,formatted_address,geometry");
            return call(path, json -> {
                JSONObject result = json.getJSONObject("result");
                List<Place.Field> fields = request.getPlaceFields();
                Place.Builder place = Place.builder();
                if (fields.contains(Place.Field.ID)) place.setId(result.optString("place_id", request.getPlaceId()));
                if (fields.contains(Place.Field.NAME)) place.setName(result.optString("name", null));
                if (fields.contains(Place.Field.ADDRESS)) place.setAddress(result.optString("formatted_address", null));
                JSONObject geometry = result.optJSONObject("geometry");
                JSONObject location = geometry == null ? null : geometry.optJSONObject("location");
                if (fields.contains(Place.Field.LAT_LNG) && location != null) {
                    place.setLatLng(new LatLng(location.getDouble("lat"), location.getDouble("lng")));
                }
                return FetchPlaceResponse.newInstance(place.build());
            });
        }

        private <T> Task<T> call(StringBuilder path, Parser<T> parser) {
            path.append("&language=").append(encode(Locale.getDefault().getLanguage()));
            if (apiKey != null) path.append("&key=").append(encode(apiKey));
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            String url = baseUrl + path;
            executor.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    int code = connection.getResponseCode();
                    String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new ApiException(new Status(CommonStatusCodes.ERROR, "HTTP " + code + ": " + body));
                    }
                    JSONObject json = new JSONObject(body);
                    String status = json.optString("status", "OK");
                    // Every failure status from the server becomes CommonStatusCodes.ERROR, with
                    // the server status in the message. The SDK reports distinct Places status
                    // codes, such as REQUEST_DENIED.
                    if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) {
                        throw new ApiException(new Status(CommonStatusCodes.ERROR,
                                status + ": " + json.optString("error_message")));
                    }
                    source.setResult(parser.parse(json));
                } catch (ApiException e) {
                    source.setException(e);
                } catch (IOException e) {
                    source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString())));
                } catch (JSONException | RuntimeException e) {
                    source.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString())));
                }
            });
            return source.getTask();
        }

        private static String read(InputStream in) throws IOException {
            if (in == null) return "";
            try (InputStream stream = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }

        private static String encode(String value) {
            try {
                return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
    }
}
