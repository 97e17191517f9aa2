/*
 * Callbacks from DownloadFile.execute: failure, percent progress and the saved file's absolute
 * path.
 */
package sg.torvarel;

public interface DownloadListener {
    void onFailed();
    void onProgressUpdate(int percent);
    void onSuccess(String absolutePath);
}
