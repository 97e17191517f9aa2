/*
 * Sends form and multipart requests after a connectivity check and routes each reply either to the
 * caller's WebserviceInterface or to an error report. Each of the three public senders builds a
 * request, attaches a listener and starts it, and all three listeners apply the same rule:
 * authenticated replies go to onSuccess; other replies are reported unless they are JSON with
 * status 2. sendError formats the request map, URL and reply and posts it through sendDataOnServer
 * with request code 189. It returns early for the report URL itself, which keeps a failing report
 * from producing another report. The activity, context and callback come from the constructor and
 * are shared by every request.
 */
package sg.raldavan.users.webservice;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.torvarel.MultipartRequest;
import sg.torvarel.ResponseListener;
import sg.torvarel.UploadListener;
import sg.torvarel.WebServiceExecutor;

/**
 * Wraps the okhttp request executor. Responses that pass Constant.checkResponseAuthenticate go to
 * webserviceInterface.onSuccess. Other responses and failed requests, except those of the error
 * report itself, are mailed as an error report instead.
 */
public class WebserviceExecutor {

    /**
     * Used for the authentication check and the offline snackbar; mContext is also handed to the
     * underlying executor.
     */
    Activity mActivity;
    Context mContext;
    String TAG = "WebserviceExecutor";

    /**
     * Receives onSuccess for every request sent through this instance, with the caller's request
     * code passed back so one listener can tell its requests apart.
     */
    WebserviceInterface webserviceInterface;

    public WebserviceExecutor(Context mContext, Activity mActivity, WebserviceInterface webserviceInterface) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.webserviceInterface = webserviceInterface;
    }

    /**
     * The loopj form the older screens use: its fields are sent as the HashMap form below.
     */
    public void sendDataOnServer(String TAG, RequestParams params, String url, int requestMethod, int requestCode, boolean isprogressShow) {
        // Decodes the URL-encoded body back into name/value pairs; a repeated name keeps only its
        // last value in the HashMap.
        HashMap<String, String> map = new HashMap<>();
        try {
            for (NameValuePair pair : URLEncodedUtils.parse(params.getEntity(null)))
                map.put(pair.getName(), pair.getValue());
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendDataOnServer(TAG, map, url, requestMethod, requestCode, isprogressShow);
    }

    public void sendDataOnServer(final String TAG, final HashMap<String, String> map, final String url, int requestMethod, int requestCode, boolean isprogressShow) {
        if (ConnectionDetector.isConnectingToInternet(mContext)) {

            // This variant sends an empty header map.
            final HashMap<String,String> header=new HashMap<>();

            WebServiceExecutor webservice = new WebServiceExecutor(mContext);
            webservice.setRequestParam(map);
            webservice.setHeader(header);
            webservice.isProgressDialogShow(isprogressShow);
            webservice.setUrl(url);
            webservice.setRequestMethod(requestMethod);
            webservice.setRequestCode(requestCode);
            webservice.setResponseListener(new ResponseListener() {
                @Override
                public void onResponse(int requestCode, int responseCode, String response) {
                    Logs.e(TAG, "Response  : " + response);
                    // Only replies that pass this check reach the callback; nothing is delivered
                    // to the caller otherwise.
                    if (Constant.checkResponseAuthenticate(response, mActivity, mContext)) {
                        webserviceInterface.onSuccess(requestCode, response);
                    } else {

                        try {
                            JSONObject obj = new JSONObject(response);
                            // optInt gives 0 when "status" is absent, so {"status":0} and {} are
                            // both reported, while {"status":2} is dropped quietly with no
                            // callback and no report.
                            if (obj.optInt("status") != 2) {
                                sendError(response, map.toString(), url);
                            }
                        } catch (JSONException e) {
                            // A reply that isn't a JSON object, such as an HTML error page, is
                            // always reported.
                            sendError(response, map.toString(), url);
                        }

                    }
                }

                @Override
                public void onFailed(int requestCode) {
                    // A failed request has no body, so the report carries an empty response.
                    sendError("", map.toString(), url);
                }
            });
            // The listener is attached before execute so no reply can arrive without one.
            webservice.execute();
        } else {
            // Offline: no request is made and the callback is never invoked, so callers waiting on
            // onSuccess simply get nothing.
            Constant.showSnackBar(mActivity, mContext.getString(R.string.check_internet_connection));
        }
    }

    /**
     * Same flow as sendDataOnServer, except that the caller's header map is sent.
     */
    public void sendDataOnServerWithHeaders(final String TAG, final HashMap<String, String> map, final String url, int requestMethod, int requestCode, boolean isprogressShow,final HashMap<String, String> header) {
        if (ConnectionDetector.isConnectingToInternet(mContext)) {

            // Only an alias of the caller's map; later changes by the caller are visible here.
            final HashMap<String, String> headers=header;

            WebServiceExecutor webservice = new WebServiceExecutor(mContext);
            webservice.setRequestParam(map);
            webservice.setHeader(headers);
            webservice.isProgressDialogShow(isprogressShow);
            webservice.setUrl(url);
            webservice.setRequestMethod(requestMethod);
            webservice.setRequestCode(requestCode);
            webservice.setResponseListener(new ResponseListener() {
                @Override
                public void onResponse(int requestCode, int responseCode, String response) {
                    Logs.e(TAG, "Response  : " + response);
                    if (Constant.checkResponseAuthenticate(response, mActivity, mContext)) {
                        webserviceInterface.onSuccess(requestCode, response);
                    } else {

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.optInt("status") != 2) {
                                sendError(response, map.toString(), url);
                            }
                        } catch (JSONException e) {
                            sendError(response, map.toString(), url);
                        }

                    }
                }

                @Override
                public void onFailed(int requestCode) {
                    sendError("", map.toString(), url);
                }
            });
            webservice.execute();
        } else {
            Constant.showSnackBar(mActivity, mContext.getString(R.string.check_internet_connection));
        }
    }

    public void sendDataOnServerWithMultiPart(final String TAG, final HashMap<String, String> map, final String url, int requestMethod, int requestCode, boolean isprogressShow, MultipartRequest request) {
        if (ConnectionDetector.isConnectingToInternet(mContext)) {
            // Multipart uploads go out with an empty header map and the form fields in map.
            request.setHeader(new HashMap<String, String>());
            request.setRequestCode(requestCode);
            request.setRequestParam(map);
            request.execute(url);
            request.setListener(new UploadListener() {
                @Override
                public void onSuccess(int requestCode, int statusCode, String response) {
                    Logs.e(TAG, "Response  : " + response);
                    if (Constant.checkResponseAuthenticate(response, mActivity, mContext)) {
                        webserviceInterface.onSuccess(requestCode,response);
                    } else {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.optInt("status") != 2) {
                                sendError(response, map.toString(), url);
                            }
                        } catch (JSONException e) {
                            sendError(response, map.toString(), url);
                        }

                    }
                }

                @Override
                public void onFailed() {
                    sendError("", map.toString(), url);
                }
            });
        } else {
            Constant.showSnackBar(mActivity, mContext.getString(R.string.check_internet_connection));
        }
    }

    /*Send error report to the server*/
    private void sendError(String response, String requestParams, String URL) {
        // Without this guard a report whose own request fails or is rejected would trigger another
        // report, and so on without end.
        if (MyApplication.SEND_REPORT_EMAIL.equals(URL)) return;
        StringBuilder message = new StringBuilder();
        message.append("requestParams===" + requestParams);
        message.append("\n\n");
        message.append("URL===" + URL);
        message.append("\n\n");
        message.append("response====" + response);

        // CmdFactory turns the text into the report's form fields; the report uses request code
        // 189 and shows a progress dialog.
        HashMap<String, String> map = new CmdFactory(mActivity).createEmailReportCmd(message.toString());
        sendDataOnServer(TAG, map, MyApplication.SEND_REPORT_EMAIL, 1, 189, true);
    }
}
