/*
 * Drives the sign-up and password-reset screens end to end. Each test starts from the welcome
 * screen or from a sign-in, then types into fields by id name and taps buttons. It checks the
 * class of the next screen, inline field errors, alert texts and values saved in AppData. The
 * helpers chain together: welcome opens the entry screen, error reads a TextInputLayout's message,
 * ok reads and then closes the top alert, and verify completes an OTP screen and returns whatever
 * screen follows it. The tests rely on data the server already holds: 91234567 is registered and
 * ALEX10 is a valid referral code.
 */
package sg.raldavan.users.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import sg.raldavan.users.AppTest;
import sg.raldavan.users.R;
import sg.raldavan.users.database.AppData;

/** J07 Facebook, J08 sign-up details, J09 social sign-up step two, J11 forgotten password. */
public class SignUpTest extends AppTest {

    /**
     * Three tests enter through this helper; the step-two test starts from signIn instead.
     */
    private static Activity welcome() {
        grantPermissions();
        return start(WelcomeActivityNew.class, new Intent());
    }

    /** Closes the alert dialog on top with OK and returns what it said. */
    private static String ok() {
        // The text is read before OK is clicked, because the click closes the dialog; settle then
        // lets the dismissal and anything it starts finish before the caller goes on.
        Dialog d = topDialog();
        String text = texts(d.getWindow().getDecorView());
        d.findViewById(R.id.btn_ok).performClick();
        settle();
        return text;
    }

    /**
     * The named view must be the TextInputLayout, not its inner field; the result is null when no
     * error is set, so a caller's toString would then throw.
     */
    private static CharSequence error(Activity a, String layout) {
        return ((TextInputLayout) view(a, layout)).getError();
    }

    /** Types the OTP the server sent to this number; returns the screen it leads to. */
    private static Activity verify(Activity otp, String mobile) {
        // Fails at once if the flow skipped the OTP screen, instead of failing later at a vaguer
        // class check.
        assertEquals(OTPActivity.class, otp.getClass());
        type(otp, "et_otp", otpFor(mobile));
        // No submit button is tapped: the flow relies on the typed code being enough to move on
        // once settle has run.
        settle();
        return next(otp);
    }

    @Test
    public void newFacebookUserAddsAMobileNumber() {
        Activity welcome = welcome();
        tap(welcome, "btn_facebook");
        Activity signUp = next(welcome);
        assertEquals(SignupActivityNewDesign.class, signUp.getClass());
        // A Facebook sign-up with no mobile number shows the mobile field and hides Skip.
        assertEquals(View.VISIBLE, view(signUp, "mobile_layout").getVisibility());
        assertEquals(View.GONE, view(signUp, "btn_skip").getVisibility());
        // A four-digit number is refused on the field layout itself with invalid_mobile, not with
        // an alert.
        type(signUp, "ed_mobile", "9123");
        tap(signUp, "btn_register");
        assertEquals(signUp.getString(R.string.invalid_mobile), error(signUp, "mobile_layout").toString());
        // No register tap follows, so the already-registered alert comes from typing the number
        // and settling alone.
        type(signUp, "ed_mobile", "91234567");
        settle();
        assertTrue(ok().contains("This mobile number is already registered."));
        type(signUp, "ed_mobile", "98765432");
        tap(signUp, "btn_register");
        assertEquals(HomeActivity.class, verify(next(signUp), "98765432").getClass());
        // Nothing typed in this test sets this email, so it comes from the Facebook sign-up.
        assertEquals("local.tester@example.com", AppData.getString(signUp, "user_email"));
        assertTrue(AppData.getBoolean(signUp, "isLogin"));
    }

    @Test
    public void newMobileUserCompletesDetails() {
        Activity welcome = welcome();
        type(welcome, "ed_mobile_no", "98887777");
        tap(welcome, "btn_continue");
        Activity signUp = verify(next(welcome), "98887777");
        assertEquals(SignupActivityNewDesign.class, signUp.getClass());
        // The OTP alone does not log a new number in; isLogin turns true only after the details
        // are registered.
        assertFalse(AppData.getBoolean(signUp, "isLogin"));
        type(signUp, "ed_name", "Jamie");
        // A malformed email raises an alert, unlike the inline error for a short mobile number.
        type(signUp, "ed_email", "not-an-email");
        tap(signUp, "btn_register");
        assertTrue(ok().contains("Please enter a valid email address."));
        type(signUp, "ed_email", "jamie@example.com");
        type(signUp, "ed_referral", "ALEX10");
        tap(signUp, "btn_register");
        assertEquals(HomeActivity.class, next(signUp).getClass());
        assertTrue(AppData.getBoolean(signUp, "isLogin"));
    }

    @Test
    public void facebookAccountWithoutMobileFinishesStepTwo() {
        // Here signIn returns the social step-two screen instead of home, because this account has
        // no mobile number.
        Activity step2 = signIn("sam@example.com", "secret123");
        assertEquals(SocialSignupStepTwoActivity.class, step2.getClass());
        tap(step2, "btn_register");
        // Step two uses invalid_mobile_number, a different string from the sign-up screen's
        // invalid_mobile.
        assertEquals(step2.getString(R.string.invalid_mobile_number), error(step2, "mobile_layout").toString());
        type(step2, "ed_mobile", "97776666");
        settle();
        type(step2, "ed_referral", "NOPE");
        tap(step2, "btn_register");
        assertTrue(ok().contains("Invalid referral code."));
        type(step2, "ed_referral", "ALEX10");
        tap(step2, "btn_register");
        assertEquals(HomeActivity.class, verify(next(step2), "97776666").getClass());
        assertEquals("97776666", AppData.getString(step2, "phone_number"));
    }

    @Test
    public void forgottenPasswordIsResetByOtp() {
        Activity welcome = welcome();
        tap(welcome, "txt_login");
        // The forgotten-password link sits in the login panel that txt_login opens on the same
        // welcome screen, so no new activity starts until this tap.
        tap(welcome, "txt_forgot_pwd");
        Activity forgot = next(welcome);
        // The OTP panel starts hidden; it appears only after a registered number is submitted.
        assertEquals(View.GONE, view(forgot, "frame_layout").getVisibility());
        type(forgot, "ed_mobile", "99990000");
        tap(forgot, "txt_submit_mobile");
        assertTrue(ok().contains("This mobile number is not registered with us."));
        type(forgot, "ed_mobile", "91234567");
        tap(forgot, "txt_submit_mobile");
        // This alert's text is not checked; it is closed so that the OTP panel under it can be
        // used.
        ok();
        assertEquals(View.VISIBLE, view(forgot, "frame_layout").getVisibility());
        String otp = otpFor("91234567");
        // Picks a code that always differs from the real one: if the real OTP is 111111 it types
        // 222222, otherwise 111111.
        type(forgot, "et_otp", otp.equals("111111") ? "222222" : "111111");
        tap(forgot, "txt_submit");
        // The wrong-OTP message is read from the screen's own texts, not from an alert.
        assertTrue(texts(forgot.getWindow().getDecorView()).contains("Invalid OTP. Please try again."));
        type(forgot, "et_otp", otp);
        tap(forgot, "txt_submit");
        assertEquals(View.VISIBLE, view(forgot, "password_layout").getVisibility());
        type(forgot, "ed_new_password", "abc");
        tap(forgot, "txt_change_password");
        // Each rule reports on its own layout: pass_validation on new_password_layout, and a
        // mismatch on confirm_password_layout.
        assertEquals(forgot.getString(R.string.pass_validation), error(forgot, "new_password_layout").toString());
        type(forgot, "ed_new_password", "newpass1");
        type(forgot, "ed_confirm_password", "newpass2");
        tap(forgot, "txt_change_password");
        assertEquals(forgot.getString(R.string.password_not_match), error(forgot, "confirm_password_layout").toString());
        type(forgot, "ed_confirm_password", "newpass1");
        tap(forgot, "txt_change_password");
        assertTrue(ok().contains("Your password has been reset."));
        assertEquals(WelcomeActivityNew.class, next(forgot).getClass());

        // signIn returns null when login fails and leaves the alert open, which the next line
        // reads; the old password must now be refused.
        assertEquals(null, signIn("alex@example.com", "secret123"));
        assertTrue(ok().contains("Invalid email or password."));
        assertEquals(HomeActivity.class, signIn("alex@example.com", "newpass1").getClass());
    }
}
