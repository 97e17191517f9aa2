// Stand-in for Checkout.com Frames' Utils (billing stand-in, not served here): the environment names.
package com.checkout.android_sdk;

public class Utils {
    public enum Environment {SANDBOX, LIVE}
}
