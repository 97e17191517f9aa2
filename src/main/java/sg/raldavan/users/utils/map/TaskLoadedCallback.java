package sg.raldavan.users.utils.map;

/**
 * Receives a route found by FetchURL: its PolylineOptions as values[0], and its travel time text.
 */
public interface TaskLoadedCallback {
    void onTaskDone(Object... values);

    void onDurationDone(String duration);
}
