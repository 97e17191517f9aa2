/*
 * Downloads a URL to disk with OkHttp. execute works asynchronously into a directory and reports
 * failure, percent progress and the saved path to a DownloadListener. download blocks the caller
 * and writes straight to the given file. Both stream the body through an Okio sink, reading up to
 * 8 KiB at a time. The listener, and the optional file name, must be set before execute, because
 * the callbacks use the listener without a null check. The file and main-thread handler fields are
 * replaced on every call.
 */
package sg.torvarel;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DownloadFile {

    File file;
    private DownloadListener listener;
    /**
     * When null or empty, execute names the file after the last path segment of the URL.
     */
    private String newFileName;
    Handler handler;

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }

    public DownloadFile() {
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void execute(String downloadUrl, File destFile) {
        Logs.e(getClass().getName(), downloadUrl);
        // Bound to the main looper so the failure and success callbacks reach the listener on the
        // UI thread.
        handler=new Handler(Looper.getMainLooper());
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(new Request.Builder().url(downloadUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Logs.e("onFailure", "onFailure");
                handler.post(() -> listener.onFailed());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    // destFile is treated as a directory here and is created along with any
                    // missing parents.
                    if (!destFile.exists()) {
                        destFile.mkdirs();
                    }
                    String name = newFileName;
                    if (name == null || name.isEmpty()) {
                        // For a URL ending in "files/report.pdf", File.getName yields
                        // "report.pdf".
                        name = getFileName(downloadUrl);
                    }
                    file = new File(destFile, name);

                    ResponseBody body = response.body();
                    long contentLength = body.contentLength();
                    Logs.e("ContentLength", contentLength + "");
                    BufferedSource source = body.source();

                    BufferedSink sink = null;
                    try {
                        sink = Okio.buffer(Okio.sink(file));

                        Buffer sinkBuffer = sink.buffer();

                        long totalBytesRead = 0;
                        int bufferSize = 8 * 1024;
                        // Each pass reads up to 8 KiB into the sink's own buffer, and emit writes
                        // it out, so only one chunk is held in memory at a time.
                        for (long bytesRead; (bytesRead = source.read(sinkBuffer, bufferSize)) != -1; ) {
                            sink.emit();
                            totalBytesRead += bytesRead;
                            // Skipped when the length is unknown (-1) or zero. For example, 4096
                            // of 16384 bytes gives 25. This callback runs on OkHttp's worker
                            // thread, not through the handler.
                            if (contentLength > 0) {
                                final int progress = (int) ((totalBytesRead * 100) / contentLength);
                                listener.onProgressUpdate(progress);
                            }
                        }

                        sink.flush();
                        sink.close();
                        source.close();
                    } catch (IOException e) {
                        handler.post(() -> listener.onFailed());
                        return;
                    } finally {
                        closeQuietly(sink);
                        closeQuietly(source);
                    }

                    handler.post(() -> listener.onSuccess(file.getAbsolutePath()));
                } else {
                    // A response that is not successful is closed unread and reported as a failure
                    // on the main thread.
                    response.close();
                    handler.post(() -> listener.onFailed());
                }

            }
        });
    }


    /**
     * Blocking variant: runs on the caller's thread, writes to destFile as a file, and reports
     * nothing; an error status throws IOException and writes no file.
     */
    public void download(String downloadUrl, File destFile) throws IOException {
        Request request = new Request.Builder().url(downloadUrl).build();
        // execute() runs the call synchronously, so on Android this must not be called from the
        // main thread.
        Response response = new OkHttpClient().newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + downloadUrl);
        }
        ResponseBody body = response.body();
        long contentLength = body.contentLength();
        BufferedSource source = body.source();

        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(destFile));

            Buffer sinkBuffer = sink.buffer();

            long totalBytesRead = 0;
            int bufferSize = 8 * 1024;
            for (long bytesRead; (bytesRead = source.read(sinkBuffer, bufferSize)) != -1; ) {
                sink.emit();
                totalBytesRead += bytesRead;
                final long progress = (totalBytesRead * 100) / contentLength;

            }

            sink.flush();
            sink.close();
            source.close();
        } finally {
            closeQuietly(sink);
            closeQuietly(source);
        }
    }

    /**
     * A close that accepts null and ignores IOException, used in the finally blocks.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private String getFileName(String downloadUrl) {
        // Treats the URL as a file path and keeps the text after its last separator.
        File file1 = new File(downloadUrl);
        return file1.getName();
    }
}
