package sg.raldavan.users;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubs.server.Server;

/** Runs the app in Robolectric against stubs/server, started per test class on the port app.server names. */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /** Points the app at this machine before Robolectric creates the Application. */
    public static class Runner extends RobolectricTestRunner {
        static {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("app.server", "http://127.0.0.1:" + s.getLocalPort() + "/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public Runner(Class<?> c) throws InitializationError {
            super(c);
        }
    }

    protected static Server server;
    /** What the server prints (its log: OTPs in place of SMS, reports), kept for the tests to read. */
    protected static final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private static boolean teed;

    @BeforeClass
    public static void startServer() throws IOException {
        PrintStream out = System.out;
        if (!teed) System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (serverLog) {
                    serverLog.write(b);
                }
            }
        }, true));
        teed = true; // once per class loader, or every byte would reach serverLog twice
        server = Server.start(URI.create(System.getProperty("app.server")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper while the server answers on other threads: first until the app's requests are answered (up to 30 s), as a user waits for the screen to answer. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while ((requestsInFlight() > 0 || server.busy.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's requests (sg.torvarel.WebServiceExecutor's OkHttp client) sent and not yet answered on the main thread. */
    private static int requestsInFlight() {
        try {
            Field f = sg.torvarel.WebServiceExecutor.class.getDeclaredField("client");
            f.setAccessible(true);
            Dispatcher d = ((OkHttpClient) f.get(null)).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog a user sees on top: the last showing dialog in the screen's windows (WindowManagerGlobal's list, bottom first); null if none. */
    @SuppressWarnings("unchecked")
    protected static Dialog topDialog() {
        List<View> windows;
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            windows = (List<View>) f.get(g.getMethod("getInstance").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = windows.size() - 1; i >= 0; i--)
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.getWindow().getDecorView() == windows.get(i)) return d;
        return null;
    }

    /** Lets ms of device time pass, then settles. */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    protected static <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        return a;
    }

    /** The activity that `from` started last, set up as Android would; null if none. */
    protected static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) return null;
        try {
            Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            return start(c, i);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in with e-mail and password on the Welcome screen, as a user would; returns the screen it leads to. */
    protected static Activity signIn(String email, String password) {
        grantPermissions();
        Activity welcome = start(sg.raldavan.users.activity.WelcomeActivityNew.class, new Intent());
        tap(welcome, "txt_login");
        type(welcome, "ed_email_address", email);
        type(welcome, "ed_password", password);
        tap(welcome, "btn_continue");
        return next(welcome);
    }

    /** Signs in the corporate (Rakuten) seed account, with the e-mail OTP when it is asked for; returns Home. */
    protected static Activity signInCorporate() {
        grantPermissions();
        Activity welcome = start(sg.raldavan.users.activity.WelcomeActivityNew.class, new Intent());
        tap(welcome, "textView_corporate_user_login");
        type(welcome, "ed_email_address", "casey@partnerfirm.example");
        type(welcome, "ed_password", "secret123");
        tap(welcome, "btn_continue");
        Activity a = next(welcome);
        if (!(a instanceof sg.raldavan.users.activity.HomeActivity)) {
            type(a, "et_otp", otpFor("casey@partnerfirm.example"));
            settle();
            a = next(a);
        }
        return a;
    }

    /** The seed account of stubs/server/data.json. */
    protected static Activity signIn() {
        return signIn("alex@example.com", "secret123");
    }

    /** The last OTP the server "sent" to this mobile number or e-mail. */
    protected static String otpFor(String key) {
        String log;
        synchronized (serverLog) {
            log = serverLog.toString();
        }
        Matcher m = Pattern.compile("OTP for " + Pattern.quote(key) + ": (\\d+)").matcher(log);
        String otp = null;
        while (m.find()) otp = m.group(1);
        return otp;
    }

    protected static String serverLog() {
        synchronized (serverLog) {
            return serverLog.toString();
        }
    }

    /** Taps the view with this id name (performClick). */
    protected static void tap(Activity a, String idName) {
        View v = view(a, idName);
        if (v == null) throw new AssertionError("no view " + idName);
        v.performClick();
        settle();
    }

    protected static View view(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return a.findViewById(id);
    }

    protected static void type(Activity a, String idName, String text) {
        ((TextView) view(a, idName)).setText(text);
    }

    /** Every visible text of the screen, joined by newlines. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }

    /** Posts a form to the server as the app would, and returns the reply body. */
    protected static String post(String url, java.util.Map<String, String> form) {
        StringBuilder b = new StringBuilder();
        form.forEach((k, v) -> b.append(b.length() == 0 ? "" : "&").append(k).append('=').append(java.net.URLEncoder.encode(v, java.nio.charset.StandardCharsets.UTF_8)));
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
