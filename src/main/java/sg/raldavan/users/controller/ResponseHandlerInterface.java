/*
 * Declares navigation callbacks to home, to OTP entry with a mobile number and OTP type, and to
 * two sign-up steps.
 */
package sg.raldavan.users.controller;

public interface ResponseHandlerInterface
{
    public void redirectToHome();
    public void redirectToOTP(String mobileNo, int otpType);
    public void redirectToSignUpStepTwo();
    public void redirectToSignUp();
}
