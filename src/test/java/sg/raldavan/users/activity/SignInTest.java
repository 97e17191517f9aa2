/*
 * Robolectric tests of the sign-in flows against the test server: mobile with OTP, email,
 * corporate, guest, the in-app sheet, links, the sign-up push and logout. Tests read the code the
 * server sent through otpFor and check field errors, toasts, alert text, stored AppData flags and
 * which activity opened next. answer taps a button on the top dialog and returns the text the
 * dialog showed. Two tests open plain HTTP connections to the server, one to fetch the linked
 * pages and one to show that the token a user had before logging out is refused afterwards.
 */
package sg.raldavan.users.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sg.raldavan.users.AppTest;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.SignupPopupFragment;

/** J04-J06, J10, J12-J16: signing in on the Welcome screen and the in-app sheet, skipping, links, the push popup, logout. */
public class SignInTest extends AppTest {

    private static Activity welcome() {
        grantPermissions();
        return start(WelcomeActivityNew.class, new Intent());
    }

    /** Taps a view of the alert dialog on top (CommonFunctions.showAlertDialogWithButton). */
    private static String answer(String idName) {
        Dialog d = topDialog();
        // The text is read before the tap, since the tap may close the dialog.
        String text = texts(d.getWindow().getDecorView());
        // The id is resolved by name under the app's package, so any button of the dialog can be
        // tapped.
        d.findViewById(RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "sg.raldavan.users")).performClick();
        settle();
        return text;
    }

    private static Activity otpFromMobileLogin(String mobile) {
        Activity welcome = welcome();
        type(welcome, "ed_mobile_no", mobile);
        tap(welcome, "btn_continue");
        return next(welcome);
    }

    @Test
    public void mobileNumberAndOtpLogIn() {
        Activity welcome = welcome();
        // A four-digit number fails the check on the device: the field shows an error and no OTP
        // is sent.
        type(welcome, "ed_mobile_no", "9123");
        tap(welcome, "btn_continue");
        assertEquals(welcome.getString(R.string.invalid_mobile), ((TextView) view(welcome, "ed_mobile_no")).getError().toString());
        assertFalse(serverLog().contains("OTP for 9123:"));

        type(welcome, "ed_mobile_no", "91234567");
        tap(welcome, "btn_continue");
        Activity otp = next(welcome);
        assertEquals(OTPActivity.class, otp.getClass());
        // The OTP screen masks the number and shows only its last three digits.
        assertTrue(texts(otp.getWindow().getDecorView()).contains("XXXXX567"));
        // Entering the full code is enough to log in; no submit tap is needed.
        type(otp, "et_otp", otpFor("91234567"));
        settle();
        assertEquals(HomeActivity.class, next(otp).getClass());
        assertTrue(AppData.getBoolean(otp, "isLogin"));
        assertEquals("91234567", AppData.getString(otp, "phone_number"));
    }

    @Test
    public void wrongOtpIsRefusedAndResendWaitsAMinute() {
        Activity otp = otpFromMobileLogin("91234567");
        // Submitting an empty code is refused with a toast.
        tap(otp, "btn_submit");
        assertEquals(otp.getString(R.string.invalid_otp), ShadowToast.getTextOfLatestToast());
        String sent = otpFor("91234567");
        // Picks a code that differs from the one sent, so the wrong-code branch is always taken.
        type(otp, "et_otp", sent.equals("111111") ? "222222" : "111111");
        settle();
        assertTrue(texts(otp.getWindow().getDecorView()).contains("Invalid OTP. Please try again."));
        // After a wrong code the field is cleared and the user stays logged out.
        assertEquals("", ((TextView) view(otp, "et_otp")).getText().toString());
        assertFalse(AppData.getBoolean(otp, "isLogin"));

        assertFalse(view(otp, "txt_resend").isEnabled());
        // Resend stays disabled until a minute has passed, so the clock is moved on by 61 s.
        advance(61000);
        assertTrue(view(otp, "txt_resend").isEnabled());
        tap(otp, "txt_resend");
        assertTrue(answer("btn_ok").contains("OTP has been resent."));
        // The resend issues a new code, which is read again from the server.
        String resent = otpFor("91234567");
        type(otp, "et_otp", resent);
        settle();
        assertEquals(HomeActivity.class, next(otp).getClass());
    }

    @Test
    public void emailLogInChecksFieldsAndShowsTheServersRefusal() {
        Activity welcome = welcome();
        tap(welcome, "txt_login");
        // Continuing with empty fields flags the email field first.
        tap(welcome, "btn_continue");
        assertEquals(welcome.getString(R.string.empty_field), ((TextView) view(welcome, "ed_email_address")).getError().toString());
        type(welcome, "ed_email_address", "alex@example.com");
        type(welcome, "ed_password", "wrong-one");
        tap(welcome, "btn_continue");
        // The server's refusal appears in an alert, and no activity is started.
        assertTrue(answer("btn_ok").contains("Invalid email or password."));
        assertFalse(AppData.getBoolean(welcome, "isLogin"));
        assertEquals(null, next(welcome));
    }

    @Test
    public void corporateLogInVerifiesByEmailAndSwitchesToSpecialMode() {
        Activity welcome = welcome();
        tap(welcome, "textView_corporate_user_login");
        // Corporate mode hides the skip option.
        assertEquals(View.GONE, view(welcome, "txt_skip_login").getVisibility());
        type(welcome, "ed_email_address", "casey@partnerfirm.example");
        type(welcome, "ed_password", "secret123");
        tap(welcome, "btn_continue");
        Activity otp = next(welcome);
        // The code for a corporate login goes to the email address, which the OTP screen displays.
        assertTrue(texts(otp.getWindow().getDecorView()).contains("casey@partnerfirm.example"));
        type(otp, "et_otp", otpFor("casey@partnerfirm.example"));
        settle();
        assertEquals(HomeActivity.class, next(otp).getClass());
        // A corporate login stores the special-user flag and its user type.
        assertEquals(1, AppData.getInt(otp, "SPECIAL_USER"));
        assertEquals("rakuten", AppData.getString(otp, "SPECIAL_USER_TYPE"));
    }

    @Test
    public void skipLogInBrowsesAsGuest() {
        Activity welcome = welcome();
        tap(welcome, "txt_skip_login");
        assertEquals(HomeActivity.class, next(welcome).getClass());
        // Skipping records the flag that later runs route on, without logging in.
        assertTrue(AppData.getBoolean(welcome, "is_skip_called"));
        assertFalse(AppData.getBoolean(welcome, "isLogin"));
    }

    @Test
    public void loginSheetFromTheDrawerSignsUpANewNumber() {
        Activity welcome = welcome();
        tap(welcome, "txt_skip_login");
        FragmentActivity home = (FragmentActivity) next(welcome);
        tap(home, "cardViewLogin");
        // The drawer's login card opens the sign-in sheet; its views are looked up through R
        // because the sheet's own view is at hand.
        View sheet = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("welcome_screen_bottom_sheet")).getView();
        ((TextView) sheet.findViewById(R.id.ed_mobile_no)).setText("96665555");
        sheet.findViewById(R.id.btn_continue).performClick();
        settle();
        // A valid number switches the sheet to its OTP view.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.nestedScrollViewOTPView).getVisibility());
        ((TextView) sheet.findViewById(R.id.et_otp)).setText(otpFor("96665555"));
        settle();
        // A number unknown to the server leads to the sign-up view after the code is entered.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.nestedScrollViewSignUpView).getVisibility());
        ((TextView) sheet.findViewById(R.id.ed_name)).setText("Robin");
        ((TextView) sheet.findViewById(R.id.ed_email)).setText("robin@example.com");
        sheet.findViewById(R.id.btn_register).performClick();
        settle();
        assertTrue(AppData.getBoolean(home, "isLogin"));
        // Registering logs the user in, removes the sheet and sends the profile to the server.
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("welcome_screen_bottom_sheet"));
        assertTrue(serverLog().contains("/apiv36/user/updateLoginProfile"));
    }

    @Test
    public void termsAndPrivacyOpenTheServersPagesInTheBrowser() throws IOException {
        Activity welcome = welcome();
        TextView links = (TextView) view(welcome, "txt_tc_privacy_policy");
        // The text holds exactly two links: the first opens the terms and the second the privacy
        // policy.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(links);
        Intent terms = shadowOf(welcome).getNextStartedActivity();
        spans[1].onClick(links);
        Intent privacy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The terms link is built from the server's base address plus "app-terms".
        assertEquals(Uri.parse(System.getProperty("app.server") + "app-terms"), terms.getData());
        assertEquals(Uri.parse(MyApplication.APP_PRIVACY), privacy.getData());
        for (Intent i : new Intent[] {terms, privacy}) {
            // Each linked page is fetched from the server and must answer 200 with a heading, so
            // both links point at pages the server serves.
            HttpURLConnection c = (HttpURLConnection) new URL(i.getDataString()).openConnection();
            assertEquals(200, c.getResponseCode());
            assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>"));
        }
    }

    @Test
    public void signUpPushOpensThePopupAndMarksItRead() {
        // Extras as a push notification would deliver them: the sign-up type, the notification id
        // and an image address.
        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivityNew.class)
                .putExtra("type", "whyq_not_signup").putExtra("notification_id", "9").putExtra("detail_image", "http://127.0.0.1:1/signup.png");
        FragmentActivity welcome = (FragmentActivity) start(WelcomeActivityNew.class, fromPush);
        assertTrue(welcome.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SignupPopupFragment));
        // Opening the popup marks notification 9 as read on the server.
        assertTrue(serverLog().contains("[server] sign-up popup 9 read"));
    }

    @Test
    public void logoutAsksThenEndsTheSession() throws IOException {
        Activity home = signIn();
        tap(home, "txt_logout");
        // Cancelling the logout prompt keeps the session.
        assertTrue(answer("btn_cancel").contains(home.getString(R.string.txt_logout_message)));
        assertTrue(AppData.getBoolean(home, "isLogin"));
        // The token is saved before logout so it can be tried again afterwards.
        String token = AppData.getString(home, "access_token");
        tap(home, "txt_logout");
        answer("btn_ok");
        assertEquals(WelcomeActivityNew.class, next(home).getClass());
        assertFalse(AppData.getBoolean(home, "isLogin"));
        // Logout replaces the stored token.
        assertNotEquals(token, AppData.getString(home, "access_token"));
        settle();
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "apiv36/user/getProfile").openConnection();
        c.setDoOutput(true);
        // Posts the old token as a form field holding URL-encoded JSON, in the shape the app's own
        // requests use.
        c.getOutputStream().write(("reqObject=" + Uri.encode("{\"userId\":\"1\",\"accessToken\":\"" + token + "\"}")).getBytes(StandardCharsets.UTF_8));
        // Status "2" in the answer shows that the server no longer accepts the old token.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":\"2\""));
    }
}
