/*
 * Callback for a request outcome: success carries the request code, status and body, and failure
 * carries only the code.
 */
package sg.torvarel;

public interface ResponseListener {
    void onResponse(int requestCode, int status, String data);

    void onFailed(int requestCode);
}
