/*
 * Tests for the splash screen's routing, invite links and email sign-in. splash grants
 * permissions, starts SplashActivity with the given intent and advances the clock 3000 ms; next
 * then reports which activity it opened. Saving app_version in the global preferences makes a run
 * count as a later one; without it the first-run path opens HowItWorks.
 */
package sg.raldavan.users.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sg.raldavan.users.AppTest;
import sg.raldavan.users.R;
import sg.raldavan.users.database.AppData;

/** J01 launch and routing, J02 deep links, J03 How it works. */
public class LaunchTest extends AppTest {

    private Activity splash(Intent intent) {
        grantPermissions();
        Activity splash = start(SplashActivity.class, intent);
        // The routing is checked only after the clock has been moved on by 3000 ms.
        advance(3000);
        return splash;
    }

    @Test
    public void firstRunShowsHowItWorksThenWelcome() {
        Activity how = next(splash(new Intent()));
        assertEquals(HowItWorks.class, how.getClass());
        String screen = texts(how.getWindow().getDecorView());
        // The first page shows the first title from the how-it-works array.
        assertTrue(screen, screen.contains(how.getResources().getStringArray(R.array.how_it_works_title)[0]));

        tap(how, "textViewNext");
        tap(how, "textViewNext");
        tap(how, "textViewNext");
        // After three Next taps the screen finishes and hands over to Welcome.
        assertTrue(how.isFinishing());
        assertEquals(WelcomeActivityNew.class, next(how).getClass());
    }

    @Test
    public void laterRunNotLoggedInGoesToWelcomeAndLogsTheDevice() {
        AppData.save("whyq_user_global_pref", RuntimeEnvironment.getApplication(), "app_version", 1);
        Activity welcome = next(splash(new Intent()));
        assertEquals(WelcomeActivityNew.class, welcome.getClass());
        // A later run without a login still reports the device to the server.
        assertTrue(serverLog().contains("[server] device log"));
    }

    @Test
    public void laterRunAfterSkipGoesHome() {
        AppData.save("whyq_user_global_pref", RuntimeEnvironment.getApplication(), "app_version", 1);
        // This flag goes in the default preferences, not the global ones, and sends a later run
        // straight to Home.
        AppData.save(RuntimeEnvironment.getApplication(), "is_skip_called", true);
        assertEquals(HomeActivity.class, next(splash(new Intent())).getClass());
    }

    @Test
    public void inviteLinkKeepsTheReferralCode() {
        AppData.save("whyq_user_global_pref", RuntimeEnvironment.getApplication(), "app_version", 1);
        // The last path segment of the invite link is the referral code that gets stored.
        splash(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/invite/FRIEND42")));
        assertEquals("FRIEND42", AppData.getString(RuntimeEnvironment.getApplication(), "share_referral_code"));
    }

    @Test
    public void signInWithEmailOpensHome() {
        Activity home = signIn();
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(AppData.getBoolean(home, "isLogin"));
    }
}
