package sg.raldavan.loopjhttplib;

/**
 * Logging hook for debugging; messages are currently discarded.
 */
public class LogUtill {

    /**
     * Method to Print Log Message
     * @param tag TAG to identify which class or Method log has been taken
     * @param message LogMessage
     */
    public static void printLog ( String tag, String message ) {
    }

}
