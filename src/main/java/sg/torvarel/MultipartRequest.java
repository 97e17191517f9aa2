/*
 * Builds a multipart form request from the params map and sends it asynchronously on
 * WebServiceExecutor's shared OkHttp client, with its 60 s timeouts. The setters replace whole
 * maps and keep the caller's map objects. Success reports requestCode, the status and the body.
 * Every failure reports only onFailed, with no code or detail.
 */
package sg.torvarel;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the params as a multipart/form-data body through OkHttp. The result is posted to the main
 * thread, so a listener set right after execute still receives it.
 */
public class MultipartRequest {

    private HashMap<String, String> params = new HashMap<>(), headers = new HashMap<>();
    private int requestCode;
    private UploadListener listener;

    public void setHeader(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setRequestParam(HashMap<String, String> params) {
        this.params = params;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void execute(String url) {
        Handler handler = new Handler(Looper.getMainLooper());
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet())
            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        Request.Builder builder = new Request.Builder();
        try {
            // A malformed url makes Request.Builder throw, and that is reported as a failure
            // without sending anything.
            builder.url(url).post(body.build());
        } catch (IllegalArgumentException e) {
            handler.post(() -> listener.onFailed());
            return;
        }
        // header() replaces any earlier header of the same name.
        for (Map.Entry<String, String> e : headers.entrySet())
            builder.header(e.getKey(), e.getValue());
        Logs.e(getClass().getName(), url + " " + params);
        // The callbacks below run on an OkHttp thread; only the posted lambdas reach the main
        // thread.
        WebServiceExecutor.client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFailed());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String data;
                try {
                    // The body is read in full on the background thread and the response is then
                    // closed on every path.
                    data = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    handler.post(() -> listener.onFailed());
                    return;
                }
                response.close();
                handler.post(() -> {
                    // Only a 2xx status counts as success. A 3xx, 4xx or 5xx status, or any
                    // unreadable body, becomes onFailed.
                    if (code >= 200 && code < 300)
                        listener.onSuccess(requestCode, code, data);
                    else
                        listener.onFailed();
                });
            }
        });
    }
}
