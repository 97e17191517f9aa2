/*
 * Executes one configured HTTP request. The setters are called first, then execute, which builds
 * the request, optionally shows a CustomProgress, and enqueues the call on the shared client. The
 * OkHttp callback reads the whole body on its own thread and closes the response. It then posts to
 * the main thread, which dismisses the dialog before calling the listener. The request method is
 * set by number: 2 is GET, 3 is DELETE, and any other value, including the default 1, is POST.
 */
package sg.torvarel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one request through OkHttp: params as a form body for POST (1) and DELETE (3), as the
 * query for GET (2). The reply is posted to the main thread: onResponse for a 2xx reply, onFailed
 * otherwise.
 */
public class WebServiceExecutor {

    /**
     * A single static client serves every executor and MultipartRequest, so all of them share one
     * connection pool and the 60 s connect, read and write timeouts.
     */
    static final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
    private final Context context;
    private HashMap<String, String> params = new HashMap<>(), headers = new HashMap<>();
    private boolean showProgress;
    private String url;
    /**
     * method starts at 1, so a request is a POST unless setRequestMethod changes it.
     */
    private int method = 1, requestCode;
    private ResponseListener listener;
    private CustomProgress progress;

    public WebServiceExecutor(Context context) {
        this.context = context;
    }

    public void setRequestParam(HashMap<String, String> params) {
        this.params = params;
    }

    public void setHeader(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void isProgressDialogShow(boolean flag) {
        showProgress = flag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestMethod(int method) {
        this.method = method;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    public void execute() {
        Handler handler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            // HttpUrl.get and Request.Builder.url both throw IllegalArgumentException for a url
            // they cannot parse. That failure is posted, so the listener still receives it
            // asynchronously.
            request = build(url, method, params, headers);
        } catch (IllegalArgumentException e) {
            Logs.e(getClass().getName(), "Bad url " + url);
            handler.post(() -> listener.onFailed(requestCode));
            return;
        }
        Logs.e(getClass().getName(), url + " " + params);
        // The dialog is shown only when the context is an Activity that is not finishing; an
        // application context gets no dialog.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progress = new CustomProgress((Activity) context);
            progress.show();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    dismiss();
                    listener.onFailed(requestCode);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body;
                try {
                    // The body is read here in full so that the main thread receives a plain
                    // string, with the response already closed.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    // A read error reuses this callback's failure path, which dismisses the dialog
                    // and reports onFailed.
                    onFailure(call, e);
                    return;
                }
                response.close();
                handler.post(() -> {
                    dismiss();
                    // Only a 2xx status reaches onResponse; any other status goes to onFailed with
                    // the same requestCode.
                    if (code >= 200 && code < 300)
                        listener.onResponse(requestCode, code, body);
                    else
                        listener.onFailed(requestCode);
                });
            }
        });
    }

    /**
     * Dismissing a dialog whose activity window has already gone can throw. The error is printed
     * and the listener is still called afterwards.
     */
    private void dismiss() {
        try {
            if (progress != null && progress.isShowing())
                progress.dismiss();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is static and package-visible, so the request can be built without an executor
     * instance.
     */
    static Request build(String url, int method, Map<String, String> params, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder();
        // With GET, the params become query parameters added to any already in the url. Example: a
        // url ending in /items with {page=2} becomes /items?page=2.
        if (method == 2) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet())
                u.addQueryParameter(e.getKey(), e.getValue());
            builder.url(u.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            // For POST and DELETE the params are form-encoded, and a null value is sent as an
            // empty string.
            for (Map.Entry<String, String> e : params.entrySet())
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            builder.url(url);
            if (method == 3)
                builder.delete(form.build());
            else
                builder.post(form.build());
        }
        // header() replaces any earlier header of the same name, and the headers apply to every
        // method.
        for (Map.Entry<String, String> e : headers.entrySet())
            builder.header(e.getKey(), e.getValue());
        return builder.build();
    }
}
