package sg.torvarel;

/**
 * Build flags of this module, for the same release build as sg.raldavan.users.BuildConfig; Logs
 * writes only when DEBUG is true.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
