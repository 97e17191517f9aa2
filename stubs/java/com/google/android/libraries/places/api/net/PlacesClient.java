// Stand-in for the Google Places SDK's client (the served 6.x API does not fit the code; Google's servers are not reachable): asks the replacement server named by system property app.server, in Google's Places web-service JSON, off the main thread.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlacesClient {
    private interface Parser<T> {
        T parse(JSONObject json) throws Exception;
    }

    private static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "places-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final String apiKey;

    public PlacesClient(String apiKey) {
        this.apiKey = apiKey;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = "input=" + enc(request.query)
                + (request.country == null ? "" : "&components=" + enc("country:" + request.country.toLowerCase()))
                + (request.sessionToken == null ? "" : "&sessiontoken=" + enc(request.sessionToken.toString()));
        return get("maps/api/place/autocomplete/json?" + query, json -> {
            List<AutocompletePrediction> list = new ArrayList<>();
            JSONArray predictions = json.optJSONArray("predictions");
            for (int i = 0; predictions != null && i < predictions.length(); i++) {
                JSONObject p = predictions.getJSONObject(i);
                JSONObject f = p.optJSONObject("structured_formatting");
                list.add(new AutocompletePrediction(p.getString("place_id"),
                        f == null ? p.optString("description") : f.optString("main_text"),
                        f == null ? "" : f.optString("secondary_text")));
            }
            return new FindAutocompletePredictionsResponse(list);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        // The request's field list is ignored, so the Place always carries the name and location
        // and never an ID, unlike the real client, which fills in only the fields that were asked
        // for.
        return get("maps/api/place/details/json?placeid=" + enc(request.placeId), json -> {
            JSONObject result = json.getJSONObject("result");
            JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
            return new FetchPlaceResponse(new Place(result.optString("name", null),
                    new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
        });
    }

    private <T> Task<T> get(String path, Parser<T> parser) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        String server = System.getProperty("app.server");
        // Without the property the task fails at once with DEVELOPER_ERROR and no request is sent,
        // so every autocomplete and place lookup fails until app.server is set.
        if (server == null || server.isEmpty()) {
            source.setException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "app.server is not set: no Places server")));
            return source.getTask();
        }
        String url = server + (server.endsWith("/") ? "" : "/") + path + "&key=" + enc(apiKey);
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                if (c.getResponseCode() != 200) throw new ApiException(new Status(CommonStatusCodes.ERROR, "HTTP " + c.getResponseCode()));
                JSONObject json = new JSONObject(read(c.getInputStream()));
                String status = json.optString("status", "OK");
                if (!status.equals("OK") && !status.equals("ZERO_RESULTS"))
                    throw new ApiException(new Status(CommonStatusCodes.ERROR, status + " " + json.optString("error_message")));
                source.setResult(parser.parse(json));
            } catch (ApiException e) {
                source.setException(e);
            } catch (Exception e) {
                source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString())));
            }
        });
        return source.getTask();
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            s.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
