/*
 * Upload callback: success carries the request code, status and data, and failure carries nothing.
 */
package sg.torvarel;

public interface UploadListener {
    void onSuccess(int requestCode, int status, String data);

    void onFailed();
}
