// Host stand-in: runs the app in Robolectric as a phone would (screen, touch, location, push), against stubs.server.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.location.*;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import stubs.server.Server;

@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {StartApp.PhoneGeocoder.class, StartApp.PhoneWebView.class})
public class StartApp {

    /** Starts the server before Robolectric creates the Application, so app.server is set when it reads it. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> c) throws InitializationError { super(c); }

        @Override public void run(RunNotifier n) {
            Server s;
            try { s = Server.start(Integer.getInteger("port", 8080)); } catch (Exception e) { throw new RuntimeException(e); }
            System.setProperty("app.server", s.url());
            System.out.println("== server: " + s.url());
            try { super.run(n); } finally { s.stop(); }
        }
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Object> posted = Collections.newSetFromMap(new IdentityHashMap<>());
    private Application app;
    private Bitmap frame;
    private View focused;
    private int screen, toasts;

    /** The phone's geocoder: answers the nearest of the addresses the `location` steps gave. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        static final List<Address> known = new ArrayList<>();
        /**
         * This stub ignores max and returns only the single nearest address added by location
         * steps (by plain latitude/longitude distance), or an empty list when there are none. The
         * platform Geocoder looks addresses up through a geocoding backend and can return up to
         * max results.
         */
        @Implementation protected List<Address> getFromLocation(double lat, double lng, int max) {
            return known.stream().min(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - lat, a.getLongitude() - lng))).map(List::of).orElse(List.of());
        }
    }

    /** The web view remembers a posted address as the page it was asked to load. */
    @Implements(WebView.class)
    public static class PhoneWebView extends ShadowWebView {
        /**
         * The posted bytes are dropped and the address is only recorded as the loaded page,
         * whereas a real WebView sends the data as the body of a POST request.
         */
        @Implementation protected void postUrl(String url, byte[] data) { loadUrl(url); }
    }

    @Test public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        for (File f : Objects.requireNonNull(dir.listFiles())) if (f.getName().endsWith(".png")) f.delete();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        out("launch " + launch.getComponent().getClassName());
        open(launch);
        follow();
        show();
        String steps = System.getProperty("steps", "");
        List<String> lines = steps.isEmpty() ? List.of() : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (stack.isEmpty()) { out("remaining steps skipped"); break; }
            out("step: " + line);
            try { step(line); } catch (Throwable t) { out("!! step failed: " + t); follow(); show(); throw t; }
            follow();
            show();
        }
        out("end");
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String rest = line.substring(w[0].length()).trim();
        switch (w[0]) {
            case "tap": tap(rest); break;
            case "hold": hold(find(rest, false, true)); break;
            case "scroll": scroll(rest); break;
            case "swipe": swipe(find(rest, false, true)); break;
            case "open": open(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); break;
            case "notification": notification(rest); break;
            case "install": install(rest); break;
            case "type": type((EditText) find(w[1], true, false), w.length > 2 ? w[2] : ""); break;
            case "back": Dialog d = topDialog(); if (d != null) d.onBackPressed(); else cur().onBackPressed(); break;
            case "wait": settle(Long.parseLong(w[1])); break;
            case "grant": grant(); break;
            case "location": location(line.split("\\s+", 4)); break;
            case "push": push(rest); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    // ---- activities: follow what was started, as the system would ----

    private Activity cur() { return stack.peek().get(); }

    private void follow() throws Exception {
        for (int guard = 0; guard < 30; guard++) {
            settle(0);
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null) { open(i); continue; }
            Intent sv = shadowOf(app).getNextStartedService();
            if (sv != null) { service(sv); continue; }
            if (!stack.isEmpty() && cur().isFinishing()) {
                ActivityController<? extends Activity> top = stack.pop();
                top.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    try { shadowOf(cur()).receiveResult(top.get().getIntent(), shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent()); } catch (RuntimeException notForResult) { }
                    stack.peek().restart().resume();
                } else out("the app has closed");
                continue;
            }
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> a = it.next();
                if (a != stack.peek() && a.get().isFinishing()) { a.destroy(); it.remove(); }
            }
            Dialog d = topDialog();
            View top = d != null ? d.getWindow().getDecorView() : stack.isEmpty() ? null : cur().getWindow().getDecorView();
            if (top != focused) { focus(focused, false); focus(focused = top, true); settle(0); }
            return;
        }
    }

    private void open(Intent i) throws Exception {
        ComponentName cn = i.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
            if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) { outside(i); return; }
        Class<? extends Activity> c = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        out("-> " + c.getSimpleName());
        int f = i.getFlags(), n = 0;
        boolean clearTop = (f & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(a -> a.get().getClass() == c);
        if ((f & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || clearTop) {
            while (!stack.isEmpty() && !(clearTop && cur().getClass() == c)) end(stack.pop(), n++ == 0);
            if (clearTop && (f & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                if (n == 0) stack.peek().pause(); else stack.peek().restart();
                stack.peek().newIntent(i).resume();
                return;
            }
            if (clearTop) end(stack.pop(), n++ == 0);
        }
        if (n == 0 && (f & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !stack.isEmpty() && cur().getClass() == c) {
            stack.peek().pause().newIntent(i).resume();
            return;
        }
        ActivityController<? extends Activity> prev = n == 0 ? stack.peek() : null;
        if (prev != null) prev.pause();
        stack.push(Robolectric.buildActivity(c, i).setup());
        if (prev != null) {
            prev.stop();
            if (prev.get().isFinishing()) { prev.destroy(); stack.remove(prev); }
        }
    }

    /** The top window has the focus, as on a phone: a drop-down list shows only in a window with the focus. */
    private static void focus(View root, boolean has) {
        if (root == null || root.getParent() == null) return;
        try { root.getParent().getClass().getMethod("windowFocusChanged", boolean.class).invoke(root.getParent(), has); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    private static void end(ActivityController<? extends Activity> a, boolean resumed) {
        if (resumed) a.pause().stop();
        a.destroy();
    }

    // ---- time: the main looper's clock, and real time for background threads (HTTP) ----

    private void settle(long ms) {
        ShadowLooper l = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += 100) { l.idleFor(Duration.ofMillis(Math.min(100, ms - t))); frames(); sleep(5); }
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            if (l.isIdle()) { quiet++; sleep(50); } else { l.idle(); quiet = 0; }
        }
    }

    /** Draws every window once, as the phone does each frame: scrolls and drawer/pager animations move on in draw. */
    private void frames() {
        for (View r : windows()) {
            if (r.getWidth() == 0 || r.getHeight() == 0) continue;
            if (frame == null || frame.getWidth() < r.getWidth() || frame.getHeight() < r.getHeight()) frame = Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888);
            r.draw(new Canvas(frame));
        }
    }

    private static void sleep(long ms) { try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); } }

    // ---- the screen: what is shown, found, tapped ----

    /** The current activity's dialog whose window is highest on the screen (a re-shown dialog keeps its window, not its place). */
    private Dialog topDialog() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--)
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Activity owner = activityOf(d.getContext());
                if (d.isShowing() && (owner == null || owner == cur()) && d.getWindow().getDecorView() == windows.get(i)) return d;
            }
        return null;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The windows on the screen, bottom first (WindowManagerGlobal's list). */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    /** Shown pop-up windows (drop-down lists, menus) of the current activity, top first. */
    private List<View> popups() {
        List<View> r = new ArrayList<>();
        for (View v : windows()) {
            int t = v.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) v.getLayoutParams()).type : 0;
            if (t >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && t <= WindowManager.LayoutParams.LAST_SUB_WINDOW && v.isShown() && activityOf(v.getContext()) == cur()) r.add(0, v);
        }
        return r;
    }

    /** Where a finger can land: pop-ups, then the top dialog while one shows, else the activity. */
    private List<View> roots(boolean finger) {
        List<View> r = popups();
        Dialog d = topDialog();
        if (d != null) r.add(d.getWindow().getDecorView());
        if (d == null || !finger) r.add(cur().getWindow().getDecorView());
        return r;
    }

    /** A finger can land on a view with a size inside parents with a size (scrolled away is fine: a finger scrolls there). */
    private static boolean sized(View v) {
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) if (x.getWidth() == 0 || x.getHeight() == 0) return false;
        return true;
    }

    private static boolean onScreen(View v) {
        return sized(v) && v.getGlobalVisibleRect(new Rect());
    }

    private static void walk(View v, List<View> out) {
        if (!v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
    }

    private String idName(View v) {
        try { return v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) : null; } catch (RuntimeException e) { return null; }
    }

    private static String text(View v) {
        CharSequence s = v instanceof TextView ? ((TextView) v).getText() : null;
        if ((s == null || s.length() == 0) && v instanceof EditText) s = ((EditText) v).getHint();
        if (s == null || s.length() == 0) s = v.getContentDescription();
        return s == null ? "" : s.toString().trim();
    }

    private View find(String what, boolean byIdOnly, boolean finger) {
        View v = match(what, byIdOnly, finger);
        if (v != null) return v;
        View hidden = finger ? match(what, byIdOnly, false) : null;
        if (hidden != null) throw new NoSuchElementException("'" + what + "' on " + cur().getClass().getSimpleName() + " is where no finger can tap it: "
                + (sized(hidden) ? "it is under a dialog" : "it or a view around it has no size"));
        throw new NoSuchElementException("no visible view '" + what + "' on " + cur().getClass().getSimpleName());
    }

    /** A finger takes what is on the screen first, then what it would scroll to. */
    private View match(String what, boolean byIdOnly, boolean finger) {
        View v = finger ? match(what, byIdOnly, finger, true) : null;
        return v != null ? v : match(what, byIdOnly, finger, false);
    }

    private View match(String what, boolean byIdOnly, boolean finger, boolean seen) {
        List<View> all = new ArrayList<>();
        for (View r : roots(finger)) walk(r, all);
        if (finger) all.removeIf(v -> seen ? !onScreen(v) : !sized(v));
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(what, "id", "android");
        for (View v : all) if (id != 0 && v.getId() == id) return v;
        if (!byIdOnly || id == 0) {
            for (View v : all) if (text(v).equalsIgnoreCase(what)) return v;
            for (View v : all) if (text(v).toLowerCase().contains(what.toLowerCase())) return v;
        }
        return null;
    }

    /** A finger's tap: on a link inside a text when the words name it, else on the view (pressed while it clicks). */
    private void tap(String what) {
        View v = find(what, false, true);
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned && !text(v).equalsIgnoreCase(what)) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class))
                if (s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)).toString().trim().equalsIgnoreCase(what)) { c.onClick(v); return; }
        }
        click(v);
    }

    private static void click(View v) {
        for (View x = v; x != null; ) {
            ViewParent p = x.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) p;
                int pos = av.getPositionForView(x);
                av.performItemClick(x, pos, av.getItemIdAtPosition(pos));
                return;
            }
            if (x.isClickable()) {
                if (!x.isEnabled()) { out("tapped a disabled view: nothing happens"); return; }
                x.setPressed(true);
                x.performClick();
                x.setPressed(false);
                return;
            }
            x = p instanceof View ? (View) p : null;
        }
        v.performClick();
    }

    /** A long press on the view or the nearest one around it that takes long presses. */
    private static void hold(View v) {
        while (v != null && !v.isLongClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v != null && v.isEnabled()) v.performLongClick();
    }

    /** A suggestion field gets its text key by key, as from a keyboard, so its suggestions follow the typing. */
    private void type(EditText e, String text) {
        if (!(e instanceof AutoCompleteTextView)) { e.setText(text); return; }
        e.requestFocus();
        e.setText("");
        for (char c : text.toCharArray()) { e.append(String.valueOf(c)); settle(0); }
    }

    /** Scrolls the shown lists and pages (vertical ones first), a half screen at a time, until the view is on the screen. */
    private void scroll(String what) {
        Set<View> ended = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = 0; i < 60 && !onScreen(Objects.requireNonNullElse(match(what, false, true), new View(app))); i++) {
            List<View> all = new ArrayList<>();
            for (View r : roots(true)) walk(r, all);
            View s = null;
            for (int dir = 0; dir < 2 && s == null; dir++)
                for (View v : all) if (s == null && !ended.contains(v) && onScreen(v) && (dir == 0 ? v.canScrollVertically(1) : v.canScrollHorizontally(1))) s = v;
            if (s == null) throw new NoSuchElementException("scrolled to the end: no '" + what + "' on " + cur().getClass().getSimpleName());
            boolean vertical = s.canScrollVertically(1);
            if (s instanceof AbsListView) ((AbsListView) s).scrollListBy(s.getHeight() / 2);
            else s.scrollBy(vertical ? 0 : s.getWidth() / 2, vertical ? s.getHeight() / 2 : 0);
            if (vertical ? !s.canScrollVertically(1) : !s.canScrollHorizontally(1)) ended.add(s);
            settle(0);
        }
    }

    /** Swipes the pager (or horizontal list) at or around the view to its next page. */
    private static void swipe(View v) throws Exception {
        List<View> near = new ArrayList<>();
        walk(v, near);
        for (View p = v; p.getParent() instanceof View; ) near.add(p = (View) p.getParent());
        for (View p : near) {
            try {
                Method get = p.getClass().getMethod("getCurrentItem"), set = p.getClass().getMethod("setCurrentItem", int.class, boolean.class);
                set.invoke(p, (int) get.invoke(p) + 1, false);
                return;
            } catch (NoSuchMethodException notPager) { }
            if (p.canScrollHorizontally(1)) { p.scrollBy(p.getWidth(), 0); return; }
        }
        throw new NoSuchElementException("nothing to swipe at " + v);
    }

    private void show() throws Exception {
        if (stack.isEmpty()) return;
        Activity a = cur();
        String name = a.getClass().getSimpleName();
        out(String.format("screen %02d: %s", ++screen, name));
        if (a instanceof FragmentActivity) {
            List<String> fr = new ArrayList<>();
            fragments(((FragmentActivity) a).getSupportFragmentManager(), "", fr);
            if (!fr.isEmpty()) System.out.println("fragments: " + String.join(", ", fr));
        }
        Dialog d = topDialog();
        List<View> views = new ArrayList<>();
        walk(a.getWindow().getDecorView(), views);
        System.out.println("texts: " + texts(views));
        if (d != null) {
            List<View> dv = new ArrayList<>();
            walk(d.getWindow().getDecorView(), dv);
            System.out.println("dialog: " + d.getClass().getName() + ": " + texts(dv));
            views.addAll(0, dv);
        }
        for (View pw : popups()) {
            List<View> pv = new ArrayList<>();
            walk(pw, pv);
            System.out.println("popup: " + texts(pv));
            views.addAll(0, pv);
        }
        List<String> errors = new ArrayList<>();
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getError() != null) errors.add(idName(v) + ": " + ((TextView) v).getError());
            if (v instanceof WebView) System.out.println("web: " + idName(v) + " " + shadowOf((WebView) v).getLastLoadedUrl());
        }
        if (!errors.isEmpty()) System.out.println("errors: " + String.join(" | ", errors));
        Set<String> ids = new LinkedHashSet<>();
        for (View v : views) if ((v.isClickable() || v instanceof EditText) && idName(v) != null) ids.add(idName(v));
        System.out.println("ids: " + String.join(", ", ids));
        for (; toasts < ShadowToast.shownToastCount(); toasts++) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (StatusBarNotification n : notifications())
            if (posted.add(n.getNotification())) System.out.println("notification: " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + " - " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        File png = new File(String.format("target/screens/%02d-%s.png", screen, name));
        try (FileOutputStream o = new FileOutputStream(png)) { picture(a, d, popups()).compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("png: " + png);
    }

    private static void fragments(FragmentManager fm, String path, List<String> out) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isVisible()) continue;
            String p = path + f.getClass().getSimpleName();
            out.add(p);
            fragments(f.getChildFragmentManager(), p + " > ", out);
        }
    }

    private static String texts(List<View> views) {
        Set<String> s = new LinkedHashSet<>();
        for (View v : views) if (v instanceof TextView || v.getContentDescription() != null) { String t = text(v); if (!t.isEmpty()) s.add(t.replace('\n', ' ')); }
        return String.join(" | ", s);
    }

    private static Bitmap picture(Activity a, Dialog d, List<View> popups) {
        View decor = a.getWindow().getDecorView();
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        int w = decor.getWidth(), h = decor.getHeight();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        decor.draw(c);
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            int v = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            c.save();
            c.translate((w - dv.getWidth()) / 2f, v == Gravity.TOP ? 0 : v == Gravity.BOTTOM ? h - dv.getHeight() : (h - dv.getHeight()) / 2f);
            dv.draw(c);
            c.restore();
        }
        for (int i = popups.size() - 1; i >= 0; i--) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) popups.get(i).getLayoutParams();
            c.save();
            c.translate(lp.x, lp.y);
            popups.get(i).draw(c);
            c.restore();
        }
        return b;
    }

    // ---- the device: permissions, location, push ----

    private void grant() throws Exception {
        String[] all = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (all != null) shadowOf(app).grantPermissions(all);
        ShadowActivity.PermissionsRequest r = shadowOf(cur()).getLastRequestedPermission();
        if (r != null && answered.add(r)) {
            int[] res = new int[r.requestedPermissions.length];
            Arrays.fill(res, PackageManager.PERMISSION_GRANTED);
            cur().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, res);
        }
    }

    private void location(String[] w) {
        double lat = Double.parseDouble(w[1]), lng = Double.parseDouble(w[2]);
        if (w.length > 3) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, w[3]);
            a.setLatitude(lat);
            a.setLongitude(lng);
            if (w[3].matches(".*\\b\\d{6}$")) a.setPostalCode(w[3].substring(w[3].length() - 6));
            PhoneGeocoder.known.add(a);
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        for (String p : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).setProviderEnabled(p, true);
            shadowOf(lm).simulateLocation(l);
        }
    }

    private void install(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    /** Posted notifications, oldest first. */
    private List<StatusBarNotification> notifications() {
        List<StatusBarNotification> ns = new ArrayList<>(Arrays.asList(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()));
        ns.sort(Comparator.comparingLong(StatusBarNotification::getPostTime));
        return ns;
    }

    /** Opens the newest posted notification whose title or text holds the words, or taps its button: `words | button`. */
    private void notification(String what) throws Exception {
        String[] w = what.split("\\s*\\|\\s*", 2);
        StatusBarNotification found = null;
        for (StatusBarNotification n : notifications())
            if ((n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).toLowerCase().contains(w[0].toLowerCase())) found = n;
        if (found == null) throw new NoSuchElementException("no notification '" + w[0] + "'");
        Notification n = found.getNotification();
        if (w.length == 1) {
            n.contentIntent.send();
            if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(found.getTag(), found.getId());
            return;
        }
        if (n.actions != null) for (Notification.Action a : n.actions) if (a.title.toString().equalsIgnoreCase(w[1])) { a.actionIntent.send(); return; }
        for (android.widget.RemoteViews rv : new android.widget.RemoteViews[] {n.bigContentView, n.contentView}) {
            if (rv == null) continue;
            List<View> all = new ArrayList<>(List.of(rv.apply(app, new FrameLayout(app))));
            for (int k = 0; k < all.size(); k++) if (all.get(k) instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) all.get(k)).getChildCount(); c++) all.add(((ViewGroup) all.get(k)).getChildAt(c));
            for (View b : all) if (text(b).equalsIgnoreCase(w[1]) || w[1].equals(idName(b))) { click(b); return; }
        }
        throw new NoSuchElementException("no button '" + w[1] + "' on the notification '" + w[0] + "'");
    }

    /** A link leaving the app: the intent's own text, then its whole address (the text shortens it). */
    private void outside(Intent i) {
        out("-> outside the app: " + i + (i.getDataString() == null ? "" : " " + i.getDataString()));
    }

    /** Runs a service the app (or a notification) started. */
    private void service(Intent i) throws Exception {
        ComponentName cn = i.getComponent();
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) { outside(i); return; }
        out("-> service " + cn.getShortClassName());
        Robolectric.buildService(Class.forName(cn.getClassName()).asSubclass(Service.class), i).create().startCommand(0, 1);
    }

    private void push(String kvs) {
        Intent in = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> rs = app.getPackageManager().queryIntentServices(in, 0);
        if (rs.isEmpty()) throw new IllegalStateException("no service for com.google.firebase.MESSAGING_EVENT in the manifest");
        for (String kv : kvs.split("\\s+(?=[\\w.-]+=)")) {
            int eq = kv.indexOf('=');
            if (eq > 0) in.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        Class<? extends Service> c;
        try { c = Class.forName(rs.get(0).serviceInfo.name).asSubclass(Service.class); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        Robolectric.buildService(c, in).create().startCommand(0, 1);
    }

    private static void out(String s) { System.out.println("== " + s + " =="); }
}
