/*
 * Draws a set of hard-coded delivery areas as filled polygons on a Google map and centres the
 * camera on the area picked by an integer index. onCreateView inflates the layout, reads that
 * index from the fragment arguments and asks the embedded SupportMapFragment for its map. The map
 * arrives later in onMapReady, which adds twelve outlines built from the create...Rectangle
 * coordinate lists and then moves the camera to the point setCenter picks. setCenter turns the
 * index into the plain mean of one list's vertices through centroid. The view and map live in
 * fields until onDestroyView clears them, so building the view again repeats the whole map setup
 * on a fresh map.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.Arrays;
import java.util.List;

import sg.raldavan.users.R;

/**
 * Implements OnMapReadyCallback so the fragment can pass itself to getMapAsync and receive the
 * map. The toolbar title, back icon and analytics calls use helpers inherited from BaseFragment,
 * so this class works only inside that base class's setup.
 */
public class DeliveryMapFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Built from getClass when the instance is constructed, so it holds the runtime class name,
     * which is also correct for any subclass.
     */
    final String TAG = getClass().getName();
    /**
     * Cached root view. A non-null value means the current view is still alive, and onCreateView
     * hands back this same object instead of inflating again. onDestroyView resets it to null so
     * the next creation inflates a new layout with a new map fragment inside it.
     */
    View view;
    /**
     * Stays null until onMapReady delivers the map. initalize reads it as a flag and requests a
     * map only while it is null. onDestroyView clears it because the map belongs to the map
     * fragment of the view that is being destroyed.
     */
    GoogleMap googleMap;
    /**
     * Plain instance field that onDestroyView does not reset. It therefore survives view rebuilds
     * of the same instance, while a newly constructed instance starts again at false.
     */
    private boolean analyticsSent;
    private static final LatLng CENTER = new LatLng(1.3383694, 103.9269442);
    /**
     * Set together with mActivity from the same getLifecycleActivity call, so both fields hold the
     * same object once onCreateView has run.
     */
    Context mContext;
    Activity mActivity;
    /**
     * Index of the area the camera starts on, read from the arguments under the key "position".
     * setCenter maps 0 to 10 to specific outlines and sends every other value, negatives included,
     * to the CBD outline, just like 0.
     */
    int position = 0;
    /**
     * Passed to PolygonOptions.strokeWidth, which the Maps SDK reads as screen pixels. Each
     * outline border is therefore 10 pixels wide at every zoom level instead of growing or
     * shrinking with the map.
     */
    int stroke_width = 10;
    /**
     * Hold the Polygon handles returned by addPolygon, one per outline drawn in onMapReady. Each
     * onMapReady call overwrites them with shapes on the newly delivered map, and onDestroyView
     * leaves them as they are.
     */
    private Polygon cbdPolygon, woodlandPolygon, bukitPolygon, sentosaPolygon, eastPolygon, centeralWestPolygon, centeralEastPolygon, northEastPolygon, jurongEastPolygon, jurongPolygon, changiPolygon, sentosa1Polygon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field until onDestroyView clears it. So inflation,
        // reading the arguments and map setup run each time the view is built, while the
        // analytics event is sent only once for this fragment instance.
        if (view == null) {
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself. Passing container still lets the inflater build matching layout params for
            // the root view.
            view = inflater.inflate(R.layout.delivery_map_fragment, container, false);
            // Both context fields come from getLifecycleActivity, and they are set before the
            // analytics call below, which receives mActivity.
            mContext = getLifecycleActivity();
            mActivity = getLifecycleActivity();
            // getInt returns 0 when the key is missing, so the screen then falls back to the CBD
            // outline. The fragment must be created with an arguments bundle: if getArguments
            // returned null, this call would throw a NullPointerException before any map setup.
            position = getArguments().getInt("position", 0);
            // Must run after inflation. It looks up the map fragment by R.id.map in the child
            // fragment manager, and it relies on the inflated layout having placed that fragment
            // there.
            initalize();

            // Sent only once, so an existing instance that builds its view again does not send it
            // a second time.
            if (!analyticsSent) {
                analyticsSent = true;
                // Uses mActivity, which was assigned just above on this same pass. The string is
                // the event label handed to the inherited analytics helper.
                sendAnylaticToFacebook(mActivity, "WhyQ Android Delivery Map");
            }
        }
        // Returns the cached view unchanged when it already exists, so a repeat call neither
        // inflates nor requests the map again.
        return view;
    }

    /**
     * Public and without arguments because the Android framework recreates fragments through such
     * a constructor. setHasOptionsMenu(true) makes the host call onCreateOptionsMenu, which is the
     * only place the toolbar title is set.
     */
    public DeliveryMapFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Starts asynchronous loading of the map, and only while no map is held. Results come back
     * through onMapReady, so nothing that needs the map can run right after this method returns.
     */
    private void initalize() {
        if (googleMap == null) {
            // The cast assumes the fragment found under R.id.map is a SupportMapFragment. If no
            // fragment with that id exists, findFragmentById returns null and the following
            // getMapAsync call throws, so the layout must contain the map fragment.
            SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            // The Maps SDK later invokes onMapReady on the main thread with the ready map. Because
            // this object is the callback, onMapReady can store the map and draw on it directly.
            supportMapFragment.getMapAsync(this);
        }
    }

    /**
     * Runs once per getMapAsync request. It stores the map, adds the twelve outlines one after
     * another with the same fill, stroke and width, and finally jumps the camera. The order
     * matters only at the end: the camera move comes after every addPolygon call, so the view
     * opens with all outlines already drawn.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The parameter shadows the field of the same name, so the assignment and the calls below
        // must go through this to reach the stored map.
        this.googleMap = googleMap;
        // Color.parseColor reads an eight-digit string as alpha, red, green, blue. Alpha 0x80 is
        // 128 of 255, about 50 percent opacity, so each fill is a half-transparent tint of the
        // same colour used for the border. Wherever two outlines overlap, the tint is drawn twice
        // and looks darker.
        final int fillColor = Color.parseColor("#80006064");
        // Six hex digits parse with full alpha (255), so borders are opaque while fills stay
        // see-through.
        final int strokeColor = Color.parseColor("#006064");
        // Added first. clickable(false) means the shape does not take taps, and touches fall
        // through to the map. The same options are repeated for every outline below.
        cbdPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createCBDRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));
        // A small closed ring of 12 vertices. The Maps SDK closes a polygon by itself, so the list
        // does not repeat its first point at the end.
        changiPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createChangiRectangle1())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));


        // Built from createJTCRectangle, the longer of the two JTC lists. It shares border
        // vertices with the Jurong East, Central West and Bukit outlines added later.
        jurongPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createJTCRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));


        // The westernmost outline. Two of its vertices match the JTC outline added just before, so
        // both borders meet at those points.
        jurongEastPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createJurongEastRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));

        // The largest shared border in the file: its vertices repeat points from the Woodland,
        // Central West, CBD, Central East and East lists.
        northEastPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createNorthEastRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));

        // Its list starts and ends on vertices that also lie on the CBD outline, and it shares a
        // run of northern points with the North East list.
        centeralEastPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createCentralEastRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));

        // Its ring begins at the first JTC vertex and ends on another JTC vertex, so it closes
        // back along the JTC edge.
        centeralWestPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createCentalWestRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));

        // Shares its western and northern vertices with the Central East and North East outlines,
        // and stretches east to about longitude 103.967.
        eastPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createEastRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));

        // Drawn from createSentosaRectangle. This is also the list that setCenter uses for index
        // 8.
        sentosaPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createSentosaRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));

        // A second, separate ring just north of the Sentosa outline. setCenter has no case for it,
        // so the camera never centres on it.
        sentosa1Polygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createSentosa1Rectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));

        // Shares vertices with the JTC, Central West and Woodland lists, so it sits between those
        // outlines.
        bukitPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createBukitRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));

        // Added last of the twelve, after which every handle field holds a shape on this map.
        woodlandPolygon = this.googleMap.addPolygon(new PolygonOptions()
                .addAll(createWoodlandRectangle())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(stroke_width)
                .clickable(false));

        // setCenter builds its coordinate list again, separately from the one used for drawing,
        // and returns the vertex mean for the stored index. moveCamera jumps without animation to
        // that point at zoom 14. For index 2 the target works out to about (1.336112, 103.962614),
        // the mean of the 12 Changi vertices.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(setCenter(), 14f));


    }

    /**
     * Reads the position field, so the result depends on the arguments read in onCreateView. Each
     * call builds a fresh list and averages it, and nothing is cached.
     */
    private LatLng setCenter() {
        // Eleven cases, 0 to 10, each pick one outline. Index 0 and the default branch return the
        // same CBD mean, so an out-of-range value such as 11 or -1 behaves exactly like 0.
        switch (position) {
            case 0:
                return centroid(createCBDRectangle());
            case 1:
                return centroid(createNorthEastRectangle());
            case 2:
                return centroid(createChangiRectangle1());
            case 3:
                return centroid(createJTCRectangle());
            case 4:
                return centroid(createJurongEastRectangle());
            case 5:
                return centroid(createCentralEastRectangle());
            case 6:
                return centroid(createCentalWestRectangle());
            case 7:
                return centroid(createEastRectangle());
            case 8:
                return centroid(createSentosaRectangle());
            // Index 8 is the only index that selects a Sentosa list, and it uses the larger one,
            // so no index reaches the second Sentosa ring.
            case 9:
                return centroid(createBukitRectangle());
            case 10:
                return centroid(createWoodlandRectangle());
            // Covers every value outside 0 to 10, so the method always returns a point for the
            // camera.
            default:
                return centroid(createCBDRectangle());
        }
    }

    /**
     * Returns the arithmetic mean of the vertices, not the area centroid of the shape. Four
     * corners (1.30,103.80), (1.30,103.84), (1.34,103.84) and (1.34,103.80) give (1.32,103.82).
     * The mean always lies within the convex hull of the points, but for a concave outline it can
     * fall outside the drawn shape. A border drawn with many close vertices also pulls the result
     * toward that stretch.
     */
    private LatLng centroid(List<LatLng> list) {
        // Index 0 collects the latitude sum and index 1 the longitude sum, each starting at zero.
        double[] centroid = {0.0, 0.0};
        // Straight sums are enough here because all of these longitudes stay near 103 degrees. No
        // list crosses the ±180 meridian, where averaging raw values would give a wrong point.
        for (int i = 0; i < list.size(); i++) {
            centroid[0] += list.get(i).latitude;
            centroid[1] += list.get(i).longitude;
        }
        // With an empty list, the division below is 0.0 divided by 0, which gives NaN for both
        // coordinates. Every list passed in by setCenter has at least a dozen points, so this case
        // does not come up.
        int totalPoints = list.size();
        centroid[0] = centroid[0] / totalPoints;
        centroid[1] = centroid[1] / totalPoints;
        // The LatLng constructor clamps latitude to ±90 and wraps longitude into the −180 to 180
        // range. Averages near (1.3, 103.9) pass through unchanged.
        return new LatLng(centroid[0], centroid[1]);
    }


    /**
     * Latitudes run from 1.328981 to 1.344112 and longitudes from 103.955079 to 103.970077. Index
     * 2 in setCenter uses this list, and onMapReady draws it second.
     */
    private List<LatLng> createChangiRectangle1() {

        // Arrays.asList returns a fixed-size list backed by a new array on each call. Callers
        // therefore always get their own list, and no caller sees changes made by another.
        return Arrays.asList(
                new LatLng(1.331793, 103.955598),
                new LatLng(1.332698, 103.955079),
                new LatLng(1.335122, 103.957815),
                new LatLng(1.339005, 103.960562),
                new LatLng(1.344112, 103.962094),
                new LatLng(1.343731, 103.964134),
                new LatLng(1.341217, 103.966433),
                new LatLng(1.337690, 103.970077),
                new LatLng(1.335931, 103.968789),
                new LatLng(1.332456, 103.966557),
                new LatLng(1.328981, 103.964862),
                new LatLng(1.330611, 103.959369)
        );
    }


    /**
     * Begins at (1.3103487, 103.7565994), the same point where the Central West list begins. It
     * later passes through (1.3325300, 103.7645602), where Central West ends, and through
     * (1.3434386, 103.7285175) and (1.3535577, 103.7281547), which also appear in the Jurong East
     * list.
     */
    private List<LatLng> createJTCRectangle() {

        return Arrays.asList(
                new LatLng(1.3103487, 103.7565994),
                new LatLng(1.312333, 103.7568462),
                new LatLng(1.3150038, 103.7593245),
                new LatLng(1.3179427, 103.7613630),
                new LatLng(1.3191869, 103.7629509),
                new LatLng(1.3221902, 103.7643242),
                new LatLng(1.3239493, 103.7641954),
                new LatLng(1.3276390, 103.7642813),
                new LatLng(1.3325300, 103.7645602),
                new LatLng(1.3345250, 103.7614703),
                new LatLng(1.3357907, 103.7588739),
                new LatLng(1.3378072, 103.7554407),
                new LatLng(1.3395233, 103.7524795),
                new LatLng(1.3438245, 103.7448728),
                new LatLng(1.3452027, 103.7425715),
                new LatLng(1.3455486, 103.7393608),
                new LatLng(1.3466654, 103.7368972),
                new LatLng(1.3507419, 103.7323180),
                new LatLng(1.3525333, 103.7301433),
                new LatLng(1.3535577, 103.7281547),
                new LatLng(1.3484495, 103.7284478),
                new LatLng(1.3449945, 103.7284657),
                new LatLng(1.3434386, 103.7285175),
                new LatLng(1.3413678, 103.7306293),
                new LatLng(1.3270169, 103.7346053),
                new LatLng(1.3190582, 103.7323523),
                new LatLng(1.3129659, 103.7280607),
                new LatLng(1.3094906, 103.7272453),
                new LatLng(1.3015104, 103.7295628),
                new LatLng(1.3003949, 103.7340260),
                new LatLng(1.2988504, 103.7408924),
                new LatLng(1.3010814, 103.7432098),
                new LatLng(1.3009098, 103.7444973),
                new LatLng(1.2989362, 103.7438107),
                new LatLng(1.2978207, 103.7443256),
                new LatLng(1.2965335, 103.7481880),
                new LatLng(1.2969626, 103.7540245),
                new LatLng(1.2979065, 103.7562561),
                new LatLng(1.3028834, 103.7539387),
                new LatLng(1.3069164, 103.7524795),
                new LatLng(1.3087613, 103.7545395)

        );
    }

    /**
     * Uses the same first five vertices as createJTCRectangle and many of the same southern
     * points. Between them it runs through a different set of inner points, such as (1.3218041,
     * 103.7614489), so it traces a smaller area than that list.
     */
    private List<LatLng> createJTCRectangle1() {

        return Arrays.asList(
                new LatLng(1.3103487, 103.7565994),
                new LatLng(1.312333, 103.7568462),
                new LatLng(1.3150038, 103.7593245),
                new LatLng(1.3179427, 103.7613630),
                new LatLng(1.3191869, 103.7629509),
                new LatLng(1.3218041, 103.7614489),
                new LatLng(1.3228766, 103.7598610),
                new LatLng(1.3250219, 103.7587452),
                new LatLng(1.3287116, 103.7481880),
                new LatLng(1.3291514, 103.7400663),
                new LatLng(1.3270169, 103.7346053),
                new LatLng(1.3190582, 103.7323523),
                new LatLng(1.3130946, 103.7276745),
                new LatLng(1.3094906, 103.7272453),
                new LatLng(1.3015104, 103.7295628),
                new LatLng(1.3003949, 103.7340260),
                new LatLng(1.2988504, 103.7408924),
                new LatLng(1.3010814, 103.7432098),
                new LatLng(1.3009098, 103.7444973),
                new LatLng(1.2989362, 103.7438107),
                new LatLng(1.2978207, 103.7443256),
                new LatLng(1.2965335, 103.7481880),
                new LatLng(1.2969626, 103.7540245),
                new LatLng(1.2979065, 103.7562561),
                new LatLng(1.3028834, 103.7539387),
                new LatLng(1.3069164, 103.7521362),
                new LatLng(1.3082035, 103.7545395)

        );
    }

    /**
     * A small ring with latitudes between about 1.2549 and 1.2639, just north of the larger
     * Sentosa list. onMapReady draws it as the tenth outline.
     */
    private List<LatLng> createSentosa1Rectangle() {

        return Arrays.asList(
                new LatLng(1.2602649, 103.8242189),
                new LatLng(1.2594497, 103.8244335),
                new LatLng(1.2585058, 103.8252918),
                new LatLng(1.2575619, 103.8270514),
                new LatLng(1.2573045, 103.8283817),
                new LatLng(1.2568754, 103.8287680),
                new LatLng(1.2566609, 103.8297121),
                new LatLng(1.2569612, 103.8308708),
                new LatLng(1.2574332, 103.8309996),
                new LatLng(1.2571329, 103.8318579),
                new LatLng(1.2564464, 103.8313000),
                new LatLng(1.2548589, 103.8364069),
                new LatLng(1.2555025, 103.8366644),
                new LatLng(1.2570471, 103.8398401),
                new LatLng(1.2567896, 103.8405697),
                new LatLng(1.2578193, 103.8425867),
                new LatLng(1.2638689, 103.8363211),
                new LatLng(1.2636544, 103.8305704)

        );
    }

    /**
     * The longest border ring among the central areas. It shares points such as (1.3269150,
     * 103.8278175) and (1.2708766, 103.8109088) with the CBD list, (1.3371197, 103.8368846) with
     * the North East list, and (1.3354904, 103.7758684) with the Bukit list. It ends on a JTC
     * vertex and then closes back to its first point.
     */
    private List<LatLng> createCentalWestRectangle() {

        return Arrays.asList(
                new LatLng(1.3103487, 103.7565994),
                new LatLng(1.3077959, 103.7536597),
                new LatLng(1.3028405, 103.7558699),
                new LatLng(1.2983355, 103.7596035),
                new LatLng(1.2947315, 103.7630796),
                new LatLng(1.2907843, 103.7608051),
                new LatLng(1.2866655, 103.7671566),
                new LatLng(1.2836622, 103.7723923),
                new LatLng(1.2782562, 103.7691307),
                new LatLng(1.2821981, 103.7625217),
                new LatLng(1.2858443, 103.7565028),
                new LatLng(1.2852001, 103.7528872),
                new LatLng(1.2804792, 103.7502908),
                new LatLng(1.2703510, 103.7670707),
                new LatLng(1.2685437, 103.7706756),
                new LatLng(1.2746308, 103.7742805),
                new LatLng(1.2785565, 103.7770271),
                new LatLng(1.2762826, 103.7809754),
                new LatLng(1.2747380, 103.7837219),
                new LatLng(1.2729789, 103.7868119),
                new LatLng(1.2630250, 103.7809754),
                new LatLng(1.2590563, 103.7786794),
                new LatLng(1.2573186, 103.7815333),
                new LatLng(1.2548945, 103.7854171),
                new LatLng(1.2595068, 103.7880993),
                new LatLng(1.2678304, 103.7929917),
                new LatLng(1.2713057, 103.7953949),
                new LatLng(1.2696780, 103.7970847),
                new LatLng(1.2677070, 103.7999761),
                new LatLng(1.2628615, 103.8043696),
                new LatLng(1.2657589, 103.8073602),
                new LatLng(1.2651381, 103.8104367),
                new LatLng(1.2664413, 103.8110617),
                new LatLng(1.2665432, 103.8125450),
                new LatLng(1.2708766, 103.8109088),
                new LatLng(1.2744806, 103.8125181),
                new LatLng(1.2783420, 103.8159942),
                new LatLng(1.2832975, 103.8197815),
                new LatLng(1.2884461, 103.8149643),
                new LatLng(1.2922431, 103.8159084),
                new LatLng(1.2994940, 103.8173676),
                new LatLng(1.3007811, 103.8182687),
                new LatLng(1.3019181, 103.8192129),
                new LatLng(1.3029692, 103.8215733),
                new LatLng(1.3055864, 103.8223458),
                new LatLng(1.3200665, 103.8259507),
                new LatLng(1.3269150, 103.8278175),
                new LatLng(1.3267702, 103.8302851),
                new LatLng(1.3254509, 103.8328171),
                new LatLng(1.3274266, 103.8377155),
                new LatLng(1.3287944, 103.8405995),
                new LatLng(1.3317154, 103.8390166),
                new LatLng(1.3347166, 103.8370731),
                new LatLng(1.3371197, 103.8368846),
                new LatLng(1.3407247, 103.8361215),
                new LatLng(1.3416685, 103.8359071),
                new LatLng(1.3406388, 103.8344908),
                new LatLng(1.3403385, 103.8326025),
                new LatLng(1.3409887, 103.8287428),
                new LatLng(1.3412099, 103.8259131),
                new LatLng(1.3410022, 103.8240489),
                new LatLng(1.3402366, 103.8217127),
                new LatLng(1.3394482, 103.8201356),
                new LatLng(1.3367949, 103.8187757),
                new LatLng(1.3373165, 103.8177592),
                new LatLng(1.3387886, 103.8164986),
                new LatLng(1.3399310, 103.8157797),
                new LatLng(1.3403385, 103.8150180),
                new LatLng(1.3407675, 103.8145834),
                new LatLng(1.3441784, 103.8152794),
                new LatLng(1.3445109, 103.8145545),
                new LatLng(1.3445001, 103.8129714),
                new LatLng(1.3462377, 103.8132597),
                new LatLng(1.3471494, 103.8124168),
                new LatLng(1.3477179, 103.8114881),
                new LatLng(1.3496298, 103.8076311),
                new LatLng(1.3493965, 103.8051474),
                new LatLng(1.3489413, 103.8039579),
                new LatLng(1.3476281, 103.8036266),
                new LatLng(1.3447442, 103.8038224),
                new LatLng(1.3436957, 103.8023258),
                new LatLng(1.3470529, 103.7989998),
                new LatLng(1.3486243, 103.7973583),
                new LatLng(1.3495092, 103.7949443),
                new LatLng(1.3497773, 103.7921334),
                new LatLng(1.3458731, 103.7886572),
                new LatLng(1.3433847, 103.7849021),
                new LatLng(1.3408104, 103.7796020),
                new LatLng(1.3354904, 103.7758684),
                new LatLng(1.3337743, 103.7717915),
                new LatLng(1.3322726, 103.7685728),
                new LatLng(1.3319723, 103.7669420),
                new LatLng(1.3322726, 103.7662446),
                new LatLng(1.3325300, 103.7645602)
        );
    }

    /**
     * Its longitudes reach down to about 103.6493, the lowest in the file. The vertex mean used
     * for index 4 is pulled toward the long, densely sampled southern coastline of the ring.
     */
    private List<LatLng> createJurongEastRectangle() {

        return Arrays.asList(
                new LatLng(1.3624570, 103.7037869),
                new LatLng(1.3551222, 103.6973673),
                new LatLng(1.3467131, 103.6903291),
                new LatLng(1.3511751, 103.6905008),
                new LatLng(1.3561519, 103.6898142),
                new LatLng(1.3566667, 103.6855226),
                new LatLng(1.3504886, 103.6760813),
                new LatLng(1.3475712, 103.6759097),
                new LatLng(1.3402776, 103.6765963),
                new LatLng(1.3379183, 103.6696438),
                new LatLng(1.3333705, 103.6679272),
                new LatLng(1.3301315, 103.6718324),
                new LatLng(1.3275573, 103.6670688),
                new LatLng(1.3229857, 103.6636181),
                new LatLng(1.3146624, 103.6561508),
                new LatLng(1.3114875, 103.6561509),
                new LatLng(1.3102003, 103.6573525),
                new LatLng(1.3014479, 103.6492844),
                new LatLng(1.2993885, 103.6517735),
                new LatLng(1.3007614, 103.6537476),
                new LatLng(1.2992169, 103.6556359),
                new LatLng(1.2979297, 103.6571808),
                new LatLng(1.2967284, 103.6558934),
                new LatLng(1.2959561, 103.6567517),
                new LatLng(1.2971575, 103.6581250),
                new LatLng(1.2955271, 103.6588974),
                new LatLng(1.2919231, 103.6644764),
                new LatLng(1.2887482, 103.6664505),
                new LatLng(1.2952697, 103.6743470),
                new LatLng(1.3006756, 103.6693688),
                new LatLng(1.3062532, 103.6687680),
                new LatLng(1.3066822, 103.6727162),
                new LatLng(1.3040221, 103.6725445),
                new LatLng(1.3022202, 103.6733170),
                new LatLng(1.2966426, 103.6782952),
                new LatLng(1.2972433, 103.6800118),
                new LatLng(1.2982730, 103.6817284),
                new LatLng(1.3089990, 103.6805268),
                new LatLng(1.3099429, 103.6812134),
                new LatLng(1.3086558, 103.6825009),
                new LatLng(1.2987878, 103.6837883),
                new LatLng(1.2997317, 103.6888524),
                new LatLng(1.2998175, 103.6906548),
                new LatLng(1.3006756, 103.6937447),
                new LatLng(1.3048802, 103.6934872),
                new LatLng(1.3071112, 103.6943455),
                new LatLng(1.3079693, 103.6957188),
                new LatLng(1.3075403, 103.6973496),
                new LatLng(1.3054809, 103.6988945),
                new LatLng(1.3049660, 103.6997529),
                new LatLng(1.3041938, 103.7018986),
                new LatLng(1.3018769, 103.7021561),
                new LatLng(1.3018769, 103.7086792),
                new LatLng(1.3077977, 103.7084218),
                new LatLng(1.3076261, 103.7096234),
                new LatLng(1.3083126, 103.7107392),
                new LatLng(1.3069396, 103.7114258),
                new LatLng(1.2993885, 103.7115117),
                new LatLng(1.2996459, 103.7207814),
                new LatLng(1.3011905, 103.7207814),
                new LatLng(1.3062532, 103.7145157),
                new LatLng(1.3059957, 103.7130566),
                new LatLng(1.3072829, 103.7122841),
                new LatLng(1.3085700, 103.7125416),
                new LatLng(1.3082267, 103.7160607),
                new LatLng(1.3026492, 103.7224980),
                new LatLng(1.3001608, 103.7279912),
                new LatLng(1.3053093, 103.7260170),
                new LatLng(1.3046228, 103.7243004),
                new LatLng(1.3056525, 103.7233563),
                new LatLng(1.3174940, 103.7288495),
                new LatLng(1.3222993, 103.7319394),
                new LatLng(1.3264180, 103.7327977),
                new LatLng(1.3288207, 103.7312527),
                new LatLng(1.3284774, 103.7291928),
                new LatLng(1.3291639, 103.7278195),
                new LatLng(1.3325962, 103.7286778),
                new LatLng(1.3360285, 103.7286778),
                new LatLng(1.3411769, 103.7257596),
                new LatLng(1.3411769, 103.7235280),
                new LatLng(1.3425498, 103.7216397),
                new LatLng(1.3440944, 103.7242146),
                new LatLng(1.3432363, 103.7271328),
                new LatLng(1.3434386, 103.7285175),
                new LatLng(1.3535577, 103.7281547),
                new LatLng(1.3552493, 103.7242146),
                new LatLng(1.3554209, 103.7188931),
                new LatLng(1.3574802, 103.7140866),
                new LatLng(1.3615989, 103.7097950),
                new LatLng(1.3628002, 103.7075634)
        );
    }

    /**
     * Borders meet those of the Woodland list at (1.3739532, 103.8257789) and three more points,
     * and those of the East list at (1.3896342, 103.9375305) and others. Index 1 in setCenter
     * centres on the mean of this list.
     */
    private List<LatLng> createNorthEastRectangle() {

        return Arrays.asList(
                new LatLng(1.4009952, 103.9252538),
                new LatLng(1.4015826, 103.9250314),
                new LatLng(1.4031915, 103.9242268),
                new LatLng(1.4043927, 103.9220810),
                new LatLng(1.4085114, 103.9171458),
                new LatLng(1.4116003, 103.9154291),
                new LatLng(1.4150325, 103.9145279),
                new LatLng(1.4179498, 103.9140129),
                new LatLng(1.4208672, 103.9126396),
                new LatLng(1.4215965, 103.9110946),
                new LatLng(1.4213820, 103.9081764),
                new LatLng(1.4202022, 103.9067817),
                new LatLng(1.4202237, 103.9041853),
                new LatLng(1.4191511, 103.9018250),
                new LatLng(1.4173921, 103.8995075),
                new LatLng(1.4152041, 103.8983917),
                new LatLng(1.4093694, 103.8951302),
                new LatLng(1.4098842, 103.8937140),
                new LatLng(1.4112141, 103.8948083),
                new LatLng(1.4124583, 103.8949585),
                new LatLng(1.4130804, 103.8944221),
                new LatLng(1.4139600, 103.8934565),
                new LatLng(1.4159335, 103.8971901),
                new LatLng(1.4182073, 103.8980484),
                new LatLng(1.4200092, 103.8975335),
                new LatLng(1.4212534, 103.8956452),
                new LatLng(1.4223580, 103.8941002),
                new LatLng(1.4234627, 103.8925124),
                new LatLng(1.4258115, 103.8881136),
                new LatLng(1.4301338, 103.8815690),
                new LatLng(1.4317963, 103.8790691),
                new LatLng(1.4319143, 103.8758826),
                new LatLng(1.4301446, 103.8714945),
                new LatLng(1.4280317, 103.8695097),
                new LatLng(1.4244708, 103.8681793),
                new LatLng(1.4220683, 103.8631582),
                new LatLng(1.4169199, 103.8613987),
                new LatLng(1.4164481, 103.8597036),
                new LatLng(1.4129517, 103.8568175),
                new LatLng(1.4111391, 103.8549024),
                new LatLng(1.4099271, 103.8530731),
                new LatLng(1.4076534, 103.8508415),
                new LatLng(1.4068382, 103.8505411),
                new LatLng(1.4052401, 103.8481271),
                new LatLng(1.4041836, 103.8466627),
                new LatLng(1.4034704, 103.8448978),
                new LatLng(1.4022905, 103.8450480),
                new LatLng(1.4017328, 103.8451339),
                new LatLng(1.4001883, 103.8450480),
                new LatLng(1.3999095, 103.8443131),
                new LatLng(1.4010035, 103.8428057),
                new LatLng(1.4025909, 103.8423658),
                new LatLng(1.4018616, 103.8415397),
                new LatLng(1.4001884, 103.8412285),
                new LatLng(1.3991157, 103.8408422),
                new LatLng(1.3976785, 103.8395333),
                new LatLng(1.3894626, 103.8432884),
                new LatLng(1.3815685, 103.8347054),
                new LatLng(1.3794234, 103.8309717),
                new LatLng(1.3784366, 103.8291263),
                new LatLng(1.3765918, 103.8281822),
                new LatLng(1.3739532, 103.8257789),
                new LatLng(1.3734116, 103.8242769),
                new LatLng(1.3717545, 103.8241481),
                new LatLng(1.3711654, 103.8251694),
                new LatLng(1.3703189, 103.8263623),
                new LatLng(1.3674060, 103.8252982),
                new LatLng(1.3613183, 103.8280106),
                new LatLng(1.3596665, 103.8286436),
                new LatLng(1.3586583, 103.8275600),
                new LatLng(1.3592428, 103.8268170),
                new LatLng(1.3587977, 103.8244433),
                new LatLng(1.3564005, 103.8230780),
                new LatLng(1.3554379, 103.8228031),
                new LatLng(1.3549290, 103.8228524),
                new LatLng(1.3549351, 103.8237171),
                new LatLng(1.3553487, 103.8249465),
                new LatLng(1.3554191, 103.8263906),
                new LatLng(1.3547541, 103.8264308),
                new LatLng(1.3542607, 103.8266427),
                new LatLng(1.3536600, 103.8285256),
                new LatLng(1.3530487, 103.8296843),
                new LatLng(1.3522228, 103.8307143),
                new LatLng(1.3507426, 103.8320446),
                new LatLng(1.3504530, 103.8318810),
                new LatLng(1.3501205, 103.8319320),
                new LatLng(1.3497988, 103.8323772),
                new LatLng(1.3493268, 103.8332945),
                new LatLng(1.3495413, 103.8337398),
                new LatLng(1.3475142, 103.8354671),
                new LatLng(1.3475946, 103.8363522),
                new LatLng(1.3482355, 103.8375673),
                new LatLng(1.3480183, 103.8379669),
                new LatLng(1.3466024, 103.8384068),
                new LatLng(1.3451437, 103.8383317),
                new LatLng(1.3437815, 103.8382673),
                new LatLng(1.3429771, 103.8378167),
                new LatLng(1.3419474, 103.8359714),
                new LatLng(1.3371197, 103.8368846),
                new LatLng(1.3347166, 103.8370731),
                new LatLng(1.3326567, 103.8383773),
                new LatLng(1.3287944, 103.8405995),
                new LatLng(1.3295657, 103.8438516),
                new LatLng(1.3294411, 103.8476658),
                new LatLng(1.3293981, 103.8517857),
                new LatLng(1.3291835, 103.8559055),
                new LatLng(1.3293981, 103.8614845),
                new LatLng(1.3293981, 103.8641453),
                new LatLng(1.3300845, 103.8688660),
                new LatLng(1.3379788, 103.8710117),
                new LatLng(1.3418402, 103.8715267),
                new LatLng(1.3433847, 103.8730717),
                new LatLng(1.3442427, 103.8770628),
                new LatLng(1.3426982, 103.8803673),
                new LatLng(1.3407246, 103.8839722),
                new LatLng(1.3416256, 103.8874483),
                new LatLng(1.3433203, 103.8911176),
                new LatLng(1.3429556, 103.8932419),
                new LatLng(1.3360052, 103.9048290),
                new LatLng(1.3396950, 103.9133263),
                new LatLng(1.3431272, 103.9154720),
                new LatLng(1.3471601, 103.9166737),
                new LatLng(1.3499918, 103.9184761),
                new LatLng(1.3617473, 103.9229393),
                new LatLng(1.3697273, 103.9255142),
                new LatLng(1.3744466, 103.9265442),
                new LatLng(1.3758196, 103.9268875),
                new LatLng(1.3769350, 103.9279175),
                new LatLng(1.3896342, 103.9375305),
                new LatLng(1.3947825, 103.9353847),
                new LatLng(1.3971744, 103.9339149),
                new LatLng(1.3988368, 103.9319730),
                new LatLng(1.3992980, 103.9312541),
                new LatLng(1.3995447, 103.9300203),
                new LatLng(1.3991586, 103.9285183),
                new LatLng(1.3999309, 103.9258575),
                new LatLng(1.4005208, 103.9257502),
                new LatLng(1.4007889, 103.9254284)
        );
    }

    /**
     * Its first point (1.3216754, 103.8630295) and last point (1.3300845, 103.8688660) also appear
     * early in the CBD list, so the two rings close along a shared northern edge. Index 5 uses
     * this list.
     */
    private List<LatLng> createCentralEastRectangle() {

        return Arrays.asList(
                new LatLng(1.3216754, 103.8630295),
                new LatLng(1.3196160, 103.8619566),
                new LatLng(1.3158404, 103.8610554),
                new LatLng(1.3121936, 103.8614845),
                new LatLng(1.3100913, 103.8631153),
                new LatLng(1.3076028, 103.8646603),
                new LatLng(1.3061441, 103.8660336),
                new LatLng(1.3055434, 103.8674068),
                new LatLng(1.3064873, 103.8682652),
                new LatLng(1.3080319, 103.8693810),
                new LatLng(1.3097481, 103.8694668),
                new LatLng(1.3111210, 103.8696384),
                new LatLng(1.3127513, 103.8686943),
                new LatLng(1.3152827, 103.8690376),
                new LatLng(1.3163553, 103.8693810),
                new LatLng(1.3153256, 103.8699389),
                new LatLng(1.3135236, 103.8692522),
                new LatLng(1.3123223, 103.8695097),
                new LatLng(1.3117216, 103.8704109),
                new LatLng(1.3086325, 103.8707542),
                new LatLng(1.3058867, 103.8692093),
                new LatLng(1.3043850, 103.8692951),
                new LatLng(1.3040847, 103.8717842),
                new LatLng(1.3021111, 103.8719559),
                new LatLng(1.2995368, 103.8740158),
                new LatLng(1.2989362, 103.8762045),
                new LatLng(1.2996656, 103.8782644),
                new LatLng(1.3048570, 103.8843155),
                new LatLng(1.2981639, 103.8781357),
                new LatLng(1.2983355, 103.8752174),
                new LatLng(1.2986788, 103.8721275),
                new LatLng(1.2985071, 103.8683510),
                new LatLng(1.2993652, 103.8662910),
                new LatLng(1.2961045, 103.8657761),
                new LatLng(1.2907844, 103.8673210),
                new LatLng(1.2863223, 103.8698959),
                new LatLng(1.2806589, 103.8764191),
                new LatLng(1.2827183, 103.8789940),
                new LatLng(1.2863223, 103.8825989),
                new LatLng(1.2882101, 103.8853455),
                new LatLng(1.2955038, 103.8859463),
                new LatLng(1.2955038, 103.8929844),
                new LatLng(1.2982497, 103.9004517),
                new LatLng(1.3015104, 103.9107513),
                new LatLng(1.3045995, 103.9104939),
                new LatLng(1.3118074, 103.9073181),
                new LatLng(1.3166127, 103.9052582),
                new LatLng(1.3193586, 103.9050007),
                new LatLng(1.3255367, 103.9058590),
                new LatLng(1.3271671, 103.9093781),
                new LatLng(1.3324013, 103.9078331),
                new LatLng(1.3360052, 103.9048290),
                new LatLng(1.3392659, 103.9007092),
                new LatLng(1.3429556, 103.8932419),
                new LatLng(1.3433847, 103.8917828),
                new LatLng(1.3417543, 103.8881779),
                new LatLng(1.3407246, 103.8839722),
                new LatLng(1.3442427, 103.8770628),
                new LatLng(1.3433847, 103.8730717),
                new LatLng(1.3418402, 103.8715267),
                new LatLng(1.3397808, 103.8713551),
                new LatLng(1.3365201, 103.8707542),
                new LatLng(1.3300845, 103.8688660)
        );
    }

    /**
     * The fallback area: both index 0 and any unknown index centre on this list's vertex mean. It
     * shares many western points with the Central West list and its eastern points with the
     * Central East list.
     */
    private List<LatLng> createCBDRectangle() {

        return Arrays.asList(
                new LatLng(1.3176853, 103.8614845),
                new LatLng(1.3216754, 103.8630295),
                new LatLng(1.3300845, 103.8688660),
                new LatLng(1.3292263, 103.8576651),
                new LatLng(1.3293766, 103.8533950),
                new LatLng(1.3293981, 103.8517857),
                new LatLng(1.3294411, 103.8476658),
                new LatLng(1.3295657, 103.8438516),
                new LatLng(1.3287944, 103.8405995),
                new LatLng(1.3275961, 103.8381385),
                new LatLng(1.3254509, 103.8328171),
                new LatLng(1.3267702, 103.8302851),
                new LatLng(1.3269150, 103.8278175),
                new LatLng(1.3207234, 103.8259829),
                new LatLng(1.3153899, 103.8244916),
                new LatLng(1.3104023, 103.8234616),
                new LatLng(1.3055864, 103.8223458),
                new LatLng(1.3029692, 103.8215733),
                new LatLng(1.3019181, 103.8192129),
                new LatLng(1.2994940, 103.8173676),
                new LatLng(1.2949032, 103.8165951),
                new LatLng(1.2915888, 103.8160371),
                new LatLng(1.2884461, 103.8149643),
                new LatLng(1.2856359, 103.8177324),
                new LatLng(1.2832975, 103.8197815),
                new LatLng(1.2814740, 103.8184833),
                new LatLng(1.2783420, 103.8159942),
                new LatLng(1.2744806, 103.8125181),
                new LatLng(1.2708766, 103.8109088),
                new LatLng(1.2669294, 103.8176251),
                new LatLng(1.2652346, 103.8212299),
                new LatLng(1.2661410, 103.8262617),
                new LatLng(1.2699649, 103.8299202),
                new LatLng(1.2726357, 103.8324308),
                new LatLng(1.2724212, 103.8369799),
                new LatLng(1.2726357, 103.8410997),
                new LatLng(1.2725499, 103.8472796),
                new LatLng(1.2733222, 103.8516570),
                new LatLng(1.2721155, 103.8537383),
                new LatLng(1.2694099, 103.8584698),
                new LatLng(1.2684861, 103.8578958),
                new LatLng(1.2671661, 103.8590035),
                new LatLng(1.2680771, 103.8602400),
                new LatLng(1.2706407, 103.8632441),
                new LatLng(1.2745591, 103.8686782),
                new LatLng(1.2763038, 103.8710949),
                new LatLng(1.2779626, 103.8723099),
                new LatLng(1.2797928, 103.8717628),
                new LatLng(1.2820801, 103.8698101),
                new LatLng(1.2841034, 103.8669241),
                new LatLng(1.2854401, 103.8636088),
                new LatLng(1.2866910, 103.8591349),
                new LatLng(1.2829650, 103.8577509),
                new LatLng(1.2804015, 103.8558626),
                new LatLng(1.2840054, 103.8533306),
                new LatLng(1.2885533, 103.8546181),
                new LatLng(1.2884461, 103.8614631),
                new LatLng(1.2887679, 103.8651324),
                new LatLng(1.2933586, 103.8646173),
                new LatLng(1.2960616, 103.8639307),
                new LatLng(1.2996226, 103.8647890),
                new LatLng(1.3012101, 103.8671815),
                new LatLng(1.3026259, 103.8678574),
                new LatLng(1.3041276, 103.8675892),
                new LatLng(1.3047711, 103.8659477),
                new LatLng(1.3087184, 103.8639737),
                new LatLng(1.3121936, 103.8614845),
                new LatLng(1.3158404, 103.8610554)
        );
    }

    /**
     * Starts at (1.3896342, 103.9375305), a North East vertex, and runs through several Central
     * East points before looping east to about 103.9669. Index 7 uses this list.
     */
    private List<LatLng> createEastRectangle() {

        return Arrays.asList(
                new LatLng(1.3896342, 103.9375305),
                new LatLng(1.3769350, 103.9279175),
                new LatLng(1.3697273, 103.9255142),
                new LatLng(1.3515363, 103.9188194),
                new LatLng(1.3396950, 103.9133263),
                new LatLng(1.3360052, 103.9048290),
                new LatLng(1.3324013, 103.9078331),
                new LatLng(1.3271671, 103.9093781),
                new LatLng(1.3255367, 103.9058590),
                new LatLng(1.3193586, 103.9050007),
                new LatLng(1.3166127, 103.9052582),
                new LatLng(1.3067448, 103.9100647),
                new LatLng(1.3021111, 103.9121246),
                new LatLng(1.3055434, 103.9262009),
                new LatLng(1.3076887, 103.9299774),
                new LatLng(1.3094048, 103.9361572),
                new LatLng(1.3114642, 103.9437103),
                new LatLng(1.3116358, 103.9482594),
                new LatLng(1.3130946, 103.9548683),
                new LatLng(1.3187576, 103.9564994),
                new LatLng(1.3205599, 103.9557266),
                new LatLng(1.3282826, 103.9498901),
                new LatLng(1.3313716, 103.9535809),
                new LatLng(1.3362198, 103.9589882),
                new LatLng(1.3418401, 103.9613056),
                new LatLng(1.3468169, 103.9631939),
                new LatLng(1.3499918, 103.9639664),
                new LatLng(1.3559983, 103.9632797),
                new LatLng(1.3604602, 103.9612198),
                new LatLng(1.3656086, 103.9660263),
                new LatLng(1.3707570, 103.9637947),
                new LatLng(1.3731595, 103.9637947),
                new LatLng(1.3795092, 103.9668846),
                new LatLng(1.3817401, 103.9649963),
                new LatLng(1.3810537, 103.9543533),
                new LatLng(1.3841427, 103.9471436)
        );
    }

    /**
     * The southernmost outline, with latitudes from about 1.2378 to 1.2603. Index 8 centres on its
     * vertex mean.
     */
    private List<LatLng> createSentosaRectangle() {

        return Arrays.asList(
                new LatLng(1.2590349, 103.8063812),
                new LatLng(1.2563748, 103.8092136),
                new LatLng(1.2556025, 103.8114452),
                new LatLng(1.2546586, 103.8128185),
                new LatLng(1.2532856, 103.8145351),
                new LatLng(1.2516552, 103.8160801),
                new LatLng(1.2505397, 103.8171101),
                new LatLng(1.2488235, 103.8195992),
                new LatLng(1.2495099, 103.8208866),
                new LatLng(1.2471072, 103.8240623),
                new LatLng(1.2465066, 103.8232040),
                new LatLng(1.2418728, 103.8272381),
                new LatLng(1.2426451, 103.8281822),
                new LatLng(1.2404140, 103.8303280),
                new LatLng(1.2398134, 103.8298130),
                new LatLng(1.2378397, 103.8321304),
                new LatLng(1.2379255, 103.8335037),
                new LatLng(1.2387836, 103.8351345),
                new LatLng(1.2397275, 103.8353062),
                new LatLng(1.2404998, 103.8343620),
                new LatLng(1.2421302, 103.8366795),
                new LatLng(1.2432458, 103.8383961),
                new LatLng(1.2414438, 103.8386536),
                new LatLng(1.2404998, 103.8372803),
                new LatLng(1.2386120, 103.8365078),
                new LatLng(1.2386978, 103.8371086),
                new LatLng(1.2414438, 103.8410568),
                new LatLng(1.2422161, 103.8404560),
                new LatLng(1.2423019, 103.8395119),
                new LatLng(1.2446187, 103.8400269),
                new LatLng(1.2465924, 103.8400269),
                new LatLng(1.2477937, 103.8415718),
                new LatLng(1.2461633, 103.8415718),
                new LatLng(1.2437606, 103.8416576),
                new LatLng(1.2422161, 103.8416576),
                new LatLng(1.2443613, 103.8432026),
                new LatLng(1.2479654, 103.8464642),
                new LatLng(1.2520842, 103.8487816),
                new LatLng(1.2529423, 103.8474083),
                new LatLng(1.2533714, 103.8457775),
                new LatLng(1.2527707, 103.8445759),
                new LatLng(1.2525133, 103.8419151),
                new LatLng(1.2538004, 103.8419151),
                new LatLng(1.2537146, 103.8407135),
                new LatLng(1.2540579, 103.8386536),
                new LatLng(1.2533714, 103.8371944),
                new LatLng(1.2534572, 103.8339329),
                new LatLng(1.2547444, 103.8333321),
                new LatLng(1.2549160, 103.8295555),
                new LatLng(1.2538863, 103.8288689),
                new LatLng(1.2538004, 103.8268948),
                new LatLng(1.2552592, 103.8251781),
                new LatLng(1.2572329, 103.8235474),
                new LatLng(1.2586058, 103.8216591),
                new LatLng(1.2589491, 103.8202858),
                new LatLng(1.2598930, 103.8181400),
                new LatLng(1.2602362, 103.8165951),
                new LatLng(1.2588632, 103.8145351),
                new LatLng(1.2591207, 103.8116169),
                new LatLng(1.2600646, 103.8088703),
                new LatLng(1.2598930, 103.8065529)
        );
    }

    /**
     * A ring with a heavily detailed northern edge near longitude 103.78. Those many close points
     * pull the index 9 mean toward that edge. It shares (1.4056537, 103.7463940) with the Woodland
     * list and several points with the JTC and Central West lists.
     */
    private List<LatLng> createBukitRectangle() {

        return Arrays.asList(
                new LatLng(1.3948423, 103.7354935),
                new LatLng(1.3942202, 103.7353433),
                new LatLng(1.3936839, 103.7357940),
                new LatLng(1.3896939, 103.7345495),
                new LatLng(1.3846314, 103.7331762),
                new LatLng(1.3785392, 103.7328329),
                new LatLng(1.3757934, 103.7352362),
                new LatLng(1.3723612, 103.7426176),
                new LatLng(1.3713315, 103.7463941),
                new LatLng(1.3696154, 103.7487974),
                new LatLng(1.3649818, 103.7439909),
                new LatLng(1.3565728, 103.7367811),
                new LatLng(1.3543418, 103.7366094),
                new LatLng(1.3491934, 103.7379827),
                new LatLng(1.3467908, 103.7383261),
                new LatLng(1.3452027, 103.7425715),
                new LatLng(1.3325300, 103.7645602),
                new LatLng(1.3319723, 103.7669420),
                new LatLng(1.3354904, 103.7758684),
                new LatLng(1.3408104, 103.7796020),
                new LatLng(1.3447081, 103.7872109),
                new LatLng(1.3494639, 103.7915582),
                new LatLng(1.3514244, 103.7902965),
                new LatLng(1.3536125, 103.7876787),
                new LatLng(1.3555002, 103.7847604),
                new LatLng(1.3575156, 103.7877118),
                new LatLng(1.3579222, 103.7871656),
                new LatLng(1.3581776, 103.7869959),
                new LatLng(1.3581949, 103.7871715),
                new LatLng(1.3576075, 103.7879090),
                new LatLng(1.3576340, 103.7885470),
                new LatLng(1.3583734, 103.7894583),
                new LatLng(1.3585437, 103.7902080),
                new LatLng(1.3604073, 103.7889822),
                new LatLng(1.3610374, 103.7861364),
                new LatLng(1.3621923, 103.7860336),
                new LatLng(1.3634759, 103.7861240),
                new LatLng(1.3639837, 103.7858541),
                new LatLng(1.3642018, 103.7854111),
                new LatLng(1.3638622, 103.7848394),
                new LatLng(1.3635440, 103.7842462),
                new LatLng(1.3630113, 103.7839963),
                new LatLng(1.3618673, 103.7841556),
                new LatLng(1.3604374, 103.7834227),
                new LatLng(1.3597798, 103.7838485),
                new LatLng(1.3590398, 103.7837090),
                new LatLng(1.3597477, 103.7833013),
                new LatLng(1.3601982, 103.7827219),
                new LatLng(1.3598764, 103.7820997),
                new LatLng(1.3603482, 103.7818850),
                new LatLng(1.3607344, 103.7819708),
                new LatLng(1.3611849, 103.7829149),
                new LatLng(1.3615495, 103.7834407),
                new LatLng(1.3623432, 103.7834514),
                new LatLng(1.3633515, 103.7831080),
                new LatLng(1.3637162, 103.7811769),
                new LatLng(1.3639199, 103.7833065),
                new LatLng(1.3640218, 103.7837276),
                new LatLng(1.3645957, 103.7839342),
                new LatLng(1.3657970, 103.7835587),
                new LatLng(1.3650629, 103.7847160),
                new LatLng(1.3654014, 103.7858734),
                new LatLng(1.3662583, 103.7883246),
                new LatLng(1.3678016, 103.7891450),
                new LatLng(1.3693027, 103.7895123),
                new LatLng(1.3698816, 103.7890522),
                new LatLng(1.3702889, 103.7880772),
                new LatLng(1.3700738, 103.7869853),
                new LatLng(1.3688290, 103.7861510),
                new LatLng(1.3706715, 103.7862040),
                new LatLng(1.3710982, 103.7856991),
                new LatLng(1.3728813, 103.7864233),
                new LatLng(1.3726574, 103.7872252),
                new LatLng(1.3731200, 103.7877697),
                new LatLng(1.3740545, 103.7881211),
                new LatLng(1.3750319, 103.7880004),
                new LatLng(1.3723531, 103.7894112),
                new LatLng(1.3719408, 103.7907939),
                new LatLng(1.3726357, 103.7913994),
                new LatLng(1.3733305, 103.7908033),
                new LatLng(1.3746511, 103.7903929),
                new LatLng(1.3743067, 103.7911302),
                new LatLng(1.3748204, 103.7918675),
                new LatLng(1.3743890, 103.7926554),
                new LatLng(1.3753282, 103.7932012),
                new LatLng(1.3765201, 103.7930054),
                new LatLng(1.3774452, 103.7914122),
                new LatLng(1.3772092, 103.7939442),
                new LatLng(1.3793115, 103.7942017),
                new LatLng(1.3950138, 103.7902964),
                new LatLng(1.3954270, 103.7881484),
                new LatLng(1.3949082, 103.7875256),
                new LatLng(1.3942392, 103.7870315),
                new LatLng(1.3931949, 103.7872026),
                new LatLng(1.3927156, 103.7879319),
                new LatLng(1.3922829, 103.7874168),
                new LatLng(1.3917215, 103.7870304),
                new LatLng(1.3912122, 103.7867708),
                new LatLng(1.3901210, 103.7874563),
                new LatLng(1.3894406, 103.7870591),
                new LatLng(1.3883312, 103.7869193),
                new LatLng(1.3874363, 103.7872731),
                new LatLng(1.3866242, 103.7885444),
                new LatLng(1.3865414, 103.7878844),
                new LatLng(1.3864025, 103.7874509),
                new LatLng(1.3846761, 103.7871032),
                new LatLng(1.3862215, 103.7870944),
                new LatLng(1.3871877, 103.7868282),
                new LatLng(1.3888304, 103.7865318),
                new LatLng(1.3904732, 103.7865358),
                new LatLng(1.3918282, 103.7859215),
                new LatLng(1.3923680, 103.7852642),
                new LatLng(1.3921176, 103.7844648),
                new LatLng(1.3915240, 103.7839228),
                new LatLng(1.3899185, 103.7833109),
                new LatLng(1.3881843, 103.7831282),
                new LatLng(1.3876440, 103.7825052),
                new LatLng(1.3868376, 103.7824405),
                new LatLng(1.3861598, 103.7828478),
                new LatLng(1.3855726, 103.7835868),
                new LatLng(1.3849786, 103.7840207),
                new LatLng(1.3857204, 103.7831636),
                new LatLng(1.3858186, 103.7825210),
                new LatLng(1.3854556, 103.7818892),
                new LatLng(1.3841801, 103.7813373),
                new LatLng(1.3830275, 103.7808682),
                new LatLng(1.3822689, 103.7805264),
                new LatLng(1.3832907, 103.7801416),
                new LatLng(1.3836849, 103.7807357),
                new LatLng(1.3843793, 103.7812010),
                new LatLng(1.3859399, 103.7817884),
                new LatLng(1.3876560, 103.7819118),
                new LatLng(1.3889646, 103.7817777),
                new LatLng(1.3892756, 103.7817884),
                new LatLng(1.3899299, 103.7821854),
                new LatLng(1.3903026, 103.7824617),
                new LatLng(1.3908684, 103.7823088),
                new LatLng(1.3914636, 103.7818314),
                new LatLng(1.3918410, 103.7808845),
                new LatLng(1.3918966, 103.7799377),
                new LatLng(1.3914608, 103.7794925),
                new LatLng(1.3903747, 103.7788809),
                new LatLng(1.3912485, 103.7791170),
                new LatLng(1.3918377, 103.7791384),
                new LatLng(1.3921581, 103.7786234),
                new LatLng(1.3919839, 103.7777866),
                new LatLng(1.3924719, 103.7778295),
                new LatLng(1.3916246, 103.7761987),
                new LatLng(1.3905627, 103.7755764),
                new LatLng(1.3901230, 103.7746323),
                new LatLng(1.3906378, 103.7652768),
                new LatLng(1.3905520, 103.7630881),
                new LatLng(1.3897797, 103.7612427),
                new LatLng(1.3886643, 103.7560070),
                new LatLng(1.3887501, 103.7532605),
                new LatLng(1.3992183, 103.7519730),
                new LatLng(1.4029079, 103.7528313),
                new LatLng(1.4045382, 103.7521447),
                new LatLng(1.4052247, 103.7494839),
                new LatLng(1.4056537, 103.7463940),
                new LatLng(1.4052461, 103.7456859),
                new LatLng(1.4056108, 103.7447203),
                new LatLng(1.4068121, 103.7426591),
                new LatLng(1.4085282, 103.7416277),
                new LatLng(1.4107162, 103.7413247),
                new LatLng(1.4138910, 103.7418343),
                new LatLng(1.4186102, 103.7402786),
                new LatLng(1.4174519, 103.7383447),
                new LatLng(1.4162077, 103.7378700),
                new LatLng(1.4161219, 103.7354613),
                new LatLng(1.4144916, 103.7346406),
                new LatLng(1.4146417, 103.7337702),
                new LatLng(1.4139338, 103.7328998),
                new LatLng(1.4127111, 103.7322440),
                new LatLng(1.4112310, 103.7327040),
                new LatLng(1.4106518, 103.7317384),
                new LatLng(1.4109307, 103.7306012),
                new LatLng(1.4099439, 103.7301291),
                new LatLng(1.4090001, 103.7298287),
                new LatLng(1.4079276, 103.7299574),
                new LatLng(1.4063401, 103.7307728),
                new LatLng(1.4006341, 103.7337769),
                new LatLng(1.3962580, 103.7362231),
                new LatLng(1.3955716, 103.7362231)
        );
    }

    /**
     * The northernmost outline, with latitudes up to 1.4709764. It shares its south-eastern points
     * with the North East list and (1.4056537, 103.7463940) with the Bukit list. Index 10 uses
     * this list.
     */
    private List<LatLng> createWoodlandRectangle() {

        return Arrays.asList(
                new LatLng(1.4481528, 103.7701607),
                new LatLng(1.4430046, 103.7653541),
                new LatLng(1.4406021, 103.7644958),
                new LatLng(1.4371700, 103.7619210),
                new LatLng(1.4379422, 103.7552262),
                new LatLng(1.4366552, 103.7492180),
                new LatLng(1.4406021, 103.7432099),
                new LatLng(1.4382854, 103.7427808),
                new LatLng(1.4309492, 103.7466861),
                new LatLng(1.4277959, 103.7469221),
                new LatLng(1.4265625, 103.7449801),
                new LatLng(1.4233717, 103.7433225),
                new LatLng(1.4206956, 103.7401200),
                new LatLng(1.4139171, 103.7425232),
                new LatLng(1.4095411, 103.7420082),
                new LatLng(1.4065379, 103.7430381),
                new LatLng(1.4056537, 103.7463940),
                new LatLng(1.4043928, 103.7536811),
                new LatLng(1.3994161, 103.7526512),
                new LatLng(1.3945252, 103.7528228),
                new LatLng(1.3893340, 103.7535095),
                new LatLng(1.3907712, 103.7619208),
                new LatLng(1.3907176, 103.7744521),
                new LatLng(1.3925784, 103.7777996),
                new LatLng(1.3930799, 103.7807607),
                new LatLng(1.3940170, 103.7841296),
                new LatLng(1.3956011, 103.7847841),
                new LatLng(1.3962215, 103.7833089),
                new LatLng(1.3959310, 103.7813696),
                new LatLng(1.3955284, 103.7787692),
                new LatLng(1.3955845, 103.7767824),
                new LatLng(1.3968138, 103.7794797),
                new LatLng(1.3971711, 103.7828883),
                new LatLng(1.3970923, 103.7858800),
                new LatLng(1.3983400, 103.7875476),
                new LatLng(1.4004225, 103.7858064),
                new LatLng(1.4006915, 103.7824468),
                new LatLng(1.4015983, 103.7835135),
                new LatLng(1.4013652, 103.7867076),
                new LatLng(1.3984171, 103.7899355),
                new LatLng(1.4003753, 103.7894036),
                new LatLng(1.3997241, 103.7923135),
                new LatLng(1.4019726, 103.7923092),
                new LatLng(1.4037833, 103.7906764),
                new LatLng(1.4010183, 103.7942163),
                new LatLng(1.4039164, 103.7977563),
                new LatLng(1.4062139, 103.7950307),
                new LatLng(1.4058182, 103.7914362),
                new LatLng(1.4075938, 103.7930723),
                new LatLng(1.4079668, 103.7899421),
                new LatLng(1.4057508, 103.7891494),
                new LatLng(1.4058440, 103.7867790),
                new LatLng(1.4075675, 103.7848377),
                new LatLng(1.4078250, 103.7880993),
                new LatLng(1.4102275, 103.7869406),
                new LatLng(1.4098842, 103.7889362),
                new LatLng(1.4117719, 103.7880135),
                new LatLng(1.4098843, 103.7906743),
                new LatLng(1.4117720, 103.7923050),
                new LatLng(1.4083398, 103.7957382),
                new LatLng(1.4054975, 103.8021004),
                new LatLng(1.4078035, 103.8039994),
                new LatLng(1.4100130, 103.8016176),
                new LatLng(1.4130590, 103.8018322),
                new LatLng(1.4170918, 103.8032913),
                new LatLng(1.4105707, 103.8044930),
                new LatLng(1.4089404, 103.8068104),
                new LatLng(1.4055940, 103.8074112),
                new LatLng(1.4045000, 103.8085699),
                new LatLng(1.4023763, 103.8076687),
                new LatLng(1.3988155, 103.8048362),
                new LatLng(1.3954261, 103.8003731),
                new LatLng(1.3761413, 103.8096429),
                new LatLng(1.3721299, 103.8216591),
                new LatLng(1.3727734, 103.8232040),
                new LatLng(1.3747899, 103.8240623),
                new LatLng(1.3735457, 103.8245773),
                new LatLng(1.3739532, 103.8257789),
                new LatLng(1.3765918, 103.8281822),
                new LatLng(1.3784366, 103.8291263),
                new LatLng(1.3804959, 103.8324737),
                new LatLng(1.3815685, 103.8347054),
                new LatLng(1.3846734, 103.8381337),
                new LatLng(1.3891942, 103.8430213),
                new LatLng(1.3904273, 103.8424109),
                new LatLng(1.3937517, 103.8406752),
                new LatLng(1.3976548, 103.8390062),
                new LatLng(1.3979100, 103.8372131),
                new LatLng(1.3947309, 103.8341419),
                new LatLng(1.3975537, 103.8364968),
                new LatLng(1.3989950, 103.8341684),
                new LatLng(1.3959570, 103.8320866),
                new LatLng(1.3997485, 103.8342744),
                new LatLng(1.4003815, 103.8348736),
                new LatLng(1.4008750, 103.8352993),
                new LatLng(1.4018622, 103.8349492),
                new LatLng(1.4019488, 103.8341631),
                new LatLng(1.4019707, 103.8337700),
                new LatLng(1.4026361, 103.8337203),
                new LatLng(1.4040098, 103.8337925),
                new LatLng(1.4048711, 103.8348538),
                new LatLng(1.4060789, 103.8364615),
                new LatLng(1.4066926, 103.8353853),
                new LatLng(1.4065471, 103.8335761),
                new LatLng(1.4056556, 103.8310736),
                new LatLng(1.4048163, 103.8298452),
                new LatLng(1.4028830, 103.8295609),
                new LatLng(1.4025371, 103.8290190),
                new LatLng(1.4026122, 103.8274526),
                new LatLng(1.4067952, 103.8285255),
                new LatLng(1.4093694, 103.8300705),
                new LatLng(1.4103991, 103.8365936),
                new LatLng(1.4076533, 103.8432884),
                new LatLng(1.4097126, 103.8482666),
                new LatLng(1.4146893, 103.8503265),
                new LatLng(1.4165770, 103.8530731),
                new LatLng(1.4215537, 103.8554764),
                new LatLng(1.4265303, 103.8577080),
                new LatLng(1.4333946, 103.8626862),
                new LatLng(1.4383712, 103.8607979),
                new LatLng(1.4407737, 103.8575363),
                new LatLng(1.4363119, 103.8542747),
                new LatLng(1.4330514, 103.8510132),
                new LatLng(1.4337378, 103.8486099),
                new LatLng(1.4366552, 103.8480949),
                new LatLng(1.4392293, 103.8522148),
                new LatLng(1.4426614, 103.8563347),
                new LatLng(1.4469516, 103.8559914),
                new LatLng(1.4490109, 103.8527298),
                new LatLng(1.4471232, 103.8480949),
                new LatLng(1.4476380, 103.8456917),
                new LatLng(1.4524430, 103.8460350),
                new LatLng(1.4495257, 103.8477516),
                new LatLng(1.4508985, 103.8520432),
                new LatLng(1.4557035, 103.8511848),
                new LatLng(1.4581060, 103.845520),
                new LatLng(1.4634258, 103.8372803),
                new LatLng(1.4641122, 103.8352203),
                new LatLng(1.4598220, 103.8329887),
                new LatLng(1.4606801, 103.8314438),
                new LatLng(1.4642838, 103.8340187),
                new LatLng(1.4690887, 103.8280106),
                new LatLng(1.4630826, 103.8252640),
                new LatLng(1.4639406, 103.8233757),
                new LatLng(1.4659998, 103.8238907),
                new LatLng(1.4666863, 103.8218307),
                new LatLng(1.4632542, 103.8189125),
                new LatLng(1.4647986, 103.8175392),
                new LatLng(1.4687455, 103.8226891),
                new LatLng(1.4709764, 103.8189125),
                new LatLng(1.4702900, 103.8134193),
                new LatLng(1.4702900, 103.8101578),
                new LatLng(1.4702900, 103.8065529),
                new LatLng(1.4684023, 103.8026047)

        );
    }

    /**
     * Called only because the constructor enabled the options menu. This fragment adds no menu
     * items and uses the callback to set its title.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Sets the toolbar text to the delivery-location string through the BaseFragment helper.
        // It runs whenever the host rebuilds the options menu, so the title is restored after
        // other screens change it.
        setToolbarTitle(false, R.string.toolbar_delivery_location);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return to this fragment from the back stack, so the
        // inherited helper sets the navigation icon each time the screen becomes active.
        setBackIconOnDrwer();
    }

    /**
     * Clears only the view-bound fields. The polygon handles, position, context fields and
     * analyticsSent keep their values until the next onCreateView and onMapReady overwrite the
     * ones that change.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this reset, onCreateView would return the detached old view instead of inflating
        // a new one for the new container.
        view = null;
        // This reset is needed because initalize skips getMapAsync while a map is held. If the map
        // from the destroyed view stayed here, the rebuilt map fragment would never be asked for
        // its map and would show no outlines or camera position.
        googleMap = null;
    }

}
