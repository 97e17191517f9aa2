package sg.raldavan.users.utils;

/**
 * The app's log wrappers: the same ones as sg.torvarel.Logs, under the name its callers import.
 */
public class Logs extends sg.torvarel.Logs {
}
