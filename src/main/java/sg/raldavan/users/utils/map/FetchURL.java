/*
 * Fetches and parses a route on AsyncTask's worker thread, then hands the result to a
 * TaskLoadedCallback on the main thread. doInBackground downloads the body, picks the first route
 * and returns an Object[] of the decoded LatLng list and the first leg's duration text, or null on
 * any failure. onPostExecute turns the points into 10-pixel PolylineOptions in colorPrimary. It
 * calls onTaskDone with them and then onDurationDone. decodePolyline is a static helper that turns
 * each encoded polyline string into absolute coordinates.
 */
package sg.raldavan.users.utils.map;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.Logs;

/**
 * Downloads a Directions API reply for the url it is executed with (params[0]; params[1] is the
 * travel mode), decodes the first route's polyline and reports it with the first leg's travel
 * time. Nothing is reported when the request fails or has no route.
 */
public class FetchURL extends AsyncTask<String, Void, Object[]> {
    private final Context context;
    private final TaskLoadedCallback callback;

    public FetchURL(Context context, TaskLoadedCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The activity itself must be the TaskLoadedCallback. */
    public FetchURL(Activity activity) {
        // An activity that does not implement TaskLoadedCallback makes this cast throw a
        // ClassCastException.
        this(activity, (TaskLoadedCallback) activity);
    }

    @Override
    protected Object[] doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            String body;
            // HttpURLConnection throws here for an error status such as 404, which lands in the
            // catch block below.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // The whole body is copied in 8 KB chunks before being decoded as UTF-8.
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
            JSONArray routes = new JSONObject(body).getJSONArray("routes");
            // An empty routes array returns null without logging.
            if (routes.length() == 0) return null;
            JSONObject route = routes.getJSONObject(0);
            List<LatLng> points = new ArrayList<>();
            // The single overview line is preferred; without it, every step of every leg is
            // decoded in order and joined.
            JSONObject overview = route.optJSONObject("overview_polyline");
            JSONArray legs = route.getJSONArray("legs");
            if (overview != null) {
                points.addAll(decodePolyline(overview.getString("points")));
            } else {
                for (int l = 0; l < legs.length(); l++) {
                    JSONArray steps = legs.getJSONObject(l).getJSONArray("steps");
                    for (int s = 0; s < steps.length(); s++) {
                        points.addAll(decodePolyline(steps.getJSONObject(s).getJSONObject("polyline").getString("points")));
                    }
                }
            }
            // Only the first leg's duration is reported, or an empty string when the route has no
            // legs.
            String duration = legs.length() > 0 ? legs.getJSONObject(0).getJSONObject("duration").getString("text") : "";
            return new Object[]{points, duration};
        } catch (Exception e) {
            Logs.e("FetchURL", "Route not loaded: " + e);
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object[] result) {
        // Without a callback the result is dropped.
        if (result == null || callback == null) return;
        PolylineOptions lineOptions = new PolylineOptions()
                .addAll((List<LatLng>) result[0])
                .width(10)
                .color(ContextCompat.getColor(context, R.color.colorPrimary));
        callback.onTaskDone(lineOptions);
        callback.onDurationDone((String) result[1]);
    }

    /** Decodes Google's encoded polyline format into its points. */
    private static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        // Each point consumes two variable-length numbers, latitude first, and each is a delta
        // from the previous point.
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int b, shift = 0, value = 0;
                do {
                    // Subtracting 63 gives a 6-bit chunk: the low 5 bits are data, least
                    // significant first, and the 0x20 bit means another chunk follows.
                    b = encoded.charAt(index++) - 63;
                    value |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit is the sign. Example: value 4 gives 2, and value 5 gives ~2 = -3.
                delta[k] = (value & 1) != 0 ? ~(value >> 1) : (value >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            // Coordinates are stored in units of 1e-5 degrees, so a running total of 123456
            // becomes 1.23456.
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }
}
