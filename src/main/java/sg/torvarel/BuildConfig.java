package sg.torvarel;

/**
 * Build flags of this module; Logs writes only when DEBUG is true.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
