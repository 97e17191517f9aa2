/*
 * Sends one POST, GET or DELETE request through the loopj AsyncHttpClient to a configured URL and
 * reports the result to a listener, tagged with an integer request code. Settings arrive through
 * the constructors, the setters or the nested Builder, which copies its fields into a new
 * instance. run() checks for a listener, shows an optional modal progress dialog and hands off to
 * run(int), which picks the client call from requestMethodType. The response handlers read the
 * dialog, listener, requestCode and progressDialogFlag fields when they fire, not when the request
 * starts. DeleteRequestUrl builds path-style URLs, and WhyQWebServiceListener is the callback
 * contract.
 */
package sg.raldavan.loopjhttplib;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

/**
 * WhyQWebService Class that abstract for simpling implementation of Http Requests
 * @see AsyncHttpClient
 */
public class WhyQWebService {

    /**
     * Evaluated per instance, so a subclass would log under its own simple name; it is passed to
     * LogUtill, which discards messages.
     */
    private final String TAG = getClass().getSimpleName ( );
    private int DEFAULT_SOCKET_TIMEOUT = 20 * 1000;
    private String url;
    private RequestParams requestParams;
    private Context context;
    private WhyQWebServiceListener listener;

    private int requestCode;
    /**
     * Set only through the Header[] overload of setRequestParams; only the GET and DELETE calls
     * pass these headers.
     */
    private Header[] headers;

    /**
     * Defaults to true, so every constructor except the Builder one creates the dialog. The dialog
     * exists only if the flag is on at construction, so turning it on later with
     * isProgressDialogShow leaves dialog null; run then throws on dialog.show, and its catch
     * reports onFailure with status 0.
     */
    private boolean progressDialogFlag = true;
    private CustomProgress dialog;
    private AsyncHttpClient client;
    public static int POST = 1;
    public static int GET = 2;
    public static int DELETE = 3;
    /**
     * Compared against the POST, GET and DELETE constants in run(int); any other value sends no
     * request.
     */
    private int requestMethodType = POST;

    private String deviceType = "android";
    private String appVersion = "1.0";
    private String apiVersion = "1.0";
    private String authKey = "YOUR_AUTH_KEY";

    /**
     * Constructor to create instance
     * @param context Context to accociate with Dialog
     *           The default value of pregress dialog is true
     */
    public WhyQWebService ( Context context ) {
        this.context = context;

        // Arguments are the fixNoHttpResponseException flag, the HTTP port 80 and the HTTPS port
        // 443.
        client = new AsyncHttpClient(true,80,443);
        // Both timeouts are 60000 ms, that is 60 seconds; the 20-second DEFAULT_SOCKET_TIMEOUT
        // field is not applied here.
        client.setConnectTimeout(60000);
        client.setResponseTimeout(60000);
        client.setTimeout(60000);

      // Replaces the client's socket factory with one built on getSslContext, paired with the
      // browser-compatible hostname verifier.
      client.setSSLSocketFactory(new SSLSocketFactory(getSslContext(),SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER));

        if ( progressDialogFlag ) {
            // Cancellation by touch and by the back key is switched off, so only the response
            // handlers or run's catch close the dialog.
            dialog = new CustomProgress ( context);
            dialog.setCanceledOnTouchOutside ( false );
            dialog.setCancelable ( false );
        }
    }

    /**
     * Builds a TLS context with no key managers, so no client certificate is presented, seeded
     * with a new SecureRandom. If getInstance fails, the exception is only printed and sslcontext
     * stays null; init then throws a NullPointerException, which is not caught here and escapes to
     * the calling constructor.
     */
    public SSLContext getSslContext() {
        SSLContext sslcontext =null;
        try {
            sslcontext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // Default trust managers: server certificates are checked against the platform's trusted CAs
            sslcontext.init(null, null, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslcontext;
    }

    /**
     * Constructor to create instance
     * @param context Context to accociate with Dialog
     * @param requestCode requestCode to identify which WebService has been called
     * @param url url of web service
     * @param requestParams RequestParams of web service
     * The default value of pregress dialog is true
     */
    public WhyQWebService ( Context context, int requestCode, String url, RequestParams requestParams ) {

        // No listener is set by this constructor, so setResponceListener must be called before
        // run, or run only logs and sends nothing.
        client = new AsyncHttpClient(true,80,443);
        client.setConnectTimeout(60000);
        client.setResponseTimeout(60000);
        client.setTimeout(60000);

        client.setSSLSocketFactory(new SSLSocketFactory(getSslContext(),SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER));

        this.context = context;
        this.url = url;
        this.requestCode = requestCode;
        // A null argument leaves requestParams at its null default, so the guard changes nothing
        // in either case.
        if ( requestParams != null ) {
            this.requestParams = requestParams;
        }
        if ( progressDialogFlag ) {
            dialog = new CustomProgress ( context );
            dialog.setCanceledOnTouchOutside ( false );
            dialog.setCancelable ( false );
        }
    }

    /**
     * Constructor to create instance
     * @param context Context to accociate with Dialog
     * @param requestCode requestCode to identify which WebService has been called
     * @param url url of web service
     * @param requestParams RequestParams of web service
     * @param requestMethodType type of request (POST, GET, DELETE)
     */

    public WhyQWebService ( Context context, int requestCode, String url, RequestParams requestParams, int requestMethodType ) {
        // The delegated constructor already created a dialog when the flag is on; the block below
        // replaces it with a fresh one.
        this ( context, requestCode, url, requestParams );
        this.requestMethodType = requestMethodType;
        if ( progressDialogFlag ) {
            dialog = new CustomProgress ( context );
            dialog.setCanceledOnTouchOutside ( false );
            dialog.setCancelable ( false );
        }
    }

    /**
     * Constructor to create instance
     * @param builder Instance of WhyQWebService Builder
     */
    public WhyQWebService ( Builder builder ) {
        // Client setup matches the other constructors, with the same 60-second timeouts and socket
        // factory.
        client = new AsyncHttpClient(true,80,443);
        client.setConnectTimeout(60000);
        client.setResponseTimeout(60000);
        client.setTimeout(60000);

        client.setSSLSocketFactory(new SSLSocketFactory(getSslContext(),SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER));

        this.context = builder.context;
        this.url = builder.url;
        this.requestCode = builder.requestCode;
        // Copied before the dialog check below, so isProgressDialogShow(false) on the Builder
        // means no dialog is ever created for this instance.
        this.progressDialogFlag = builder.progressDialogFlag;
        this.requestMethodType = builder.requestMethodType;

        if ( builder.requestParams != null ) {
            this.requestParams = builder.requestParams;
        }
        // A null listener in the Builder leaves this field null, and run will then only log.
        if ( builder.listener != null ) {
            this.listener = builder.listener;
        }
        if ( progressDialogFlag ) {
            dialog = new CustomProgress ( context );
            dialog.setCanceledOnTouchOutside ( false );
            dialog.setCancelable ( false );
        }
    }

    /**
     * Builder Class Create WhyQWebService class
     */
    public static class Builder {
        private Context context;
        private String url;
        private RequestParams requestParams;
        private int requestCode;
        /**
         * Defaults to POST like the service field, so a Builder without setRequestMethod sends a
         * POST.
         */
        private int requestMethodType = POST;
        private WhyQWebServiceListener listener;
        private boolean progressDialogFlag = true;


        public Builder ( Context context ) {
            this.context = context;
        }
        public Builder setUrl ( String url ) {
            this.url = url;
            return this;
        }
        public Builder setRequestMethod ( int requestMethodType ) {
            this.requestMethodType = requestMethodType;
            return this;
        }
        public Builder setRequestParams ( RequestParams requestParams ) {
            this.requestParams = requestParams;
            return this;
        }
        public Builder setRequestCode ( int requestCode ) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setResponceListener ( WhyQWebServiceListener listener ) {
            // instanceof is false only for null here, so passing null keeps any listener set
            // earlier instead of clearing it.
            if ( listener instanceof WhyQWebServiceListener ) {
                this.listener = listener;
            }
            return this;
        }
        public Builder isProgressDialogShow ( boolean flag ) {
            this.progressDialogFlag = flag;
            return this;
        }
        /**
         * Each call creates a new service with its own client and dialog; the Builder can be
         * reused.
         */
        public WhyQWebService build () {
            return new WhyQWebService ( this );
        }
    }

    /**
     * Method to set Responce Listener
     * @param listener Responce interface instance to get Responces
     * @throws ClassCastException
     */

    public void setResponceListener ( WhyQWebServiceListener listener ) throws ClassCastException {
        // The declared parameter type already guarantees the interface, so the else branch is
        // reached only for null, which throws ClassCastException rather than clearing the
        // listener.
        if ( listener instanceof WhyQWebServiceListener ) {
            this.listener = listener;
        } else {
            throw new ClassCastException ( "This Instance Not WhyQWebServiceListener Type. Type Mismatch Exception " );
        }
    }

    public void setUrl ( String url ) {
        this.url = url;
    }

    public void setRequestMethod ( int requestMethodType ) {
        this.requestMethodType = requestMethodType;
    }

    public void setRequestParams ( RequestParams requestParams ) {
        this.requestParams = requestParams;
    }

    /**
     * Despite its name, this overload stores headers rather than parameters; see the headers
     * field.
     */
    public void setRequestParams ( Header[] headers ) {
        this.headers = headers;
    }

    /**
     * Method to idenfy which request has been triggerd
     * @param requestCode identifier
     */
    public void setRequestCode ( int requestCode ) {
        // The handlers read this field when the response arrives, so changing it while a request
        // is in flight changes the code reported for that request.
        this.requestCode = requestCode;
    }

    /**
     * Method to show or hide Progress Dialog
     * @param flag True or False
     */
    public void isProgressDialogShow ( boolean flag ) {
        this.progressDialogFlag = flag;
    }

    /**
     * Method to trigger web service after set all required parameters
     */
    public void run () {
        // The request itself is asynchronous, so this catch only covers exceptions raised before
        // the client returns, such as a null dialog.
        try {
            if ( listener != null ) {
                if ( progressDialogFlag ) {
                    // The dialog is shown before the request starts so it is visible even if the
                    // response arrives quickly.
                    dialog.show ( );
                }
                run ( 0 );
            } else {
                LogUtill.printLog ( TAG, "Please Intestate Web Service With WhyQWebServiceListener" );
            }
        } catch ( Exception e ) {
            e.printStackTrace ( );
            // The request never went out: close the dialog and report the failure, as onFailure does.
            if ( dialog != null && dialog.isShowing ( ) ) {
                dialog.dismiss ( );
            }
            // listener is non-null here because exceptions can only come from the branch that
            // checked it.
            listener.onFailure ( requestCode, "", 0 );
        }
    }

    /**
     * The int argument is not read; the request type comes from requestMethodType.
     */
    public void run( int i){

        LogUtill.printLog ( TAG, "requestParams==" + requestParams + "  at url " + this.url );

        // 1 = POST, 2 = GET, 3 = DELETE
        if(this.requestMethodType==POST) {

            // POST sends only requestParams; any headers set through setRequestParams(Header[])
            // are not sent.
            client.post( context, this.url, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    try {
                        LogUtill.printLog(TAG, "statusCode===" + statusCode);
                        // Bytes are decoded with the platform default charset, and a null body
                        // becomes the empty string.
                        LogUtill.printLog(TAG, "response===" + (bytes != null ? new String(bytes) : ""));
                        if (progressDialogFlag) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        listener.onResponse(requestCode, bytes != null ? new String(bytes) : "", statusCode);
                    } catch ( Exception e ) {
                        e.printStackTrace ( );
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Records whether the listener was reached, so an exception thrown before that
                    // point still leads to exactly one onFailure call from the catch. If onFailure
                    // itself throws, notified is already true and the listener is not called a
                    // second time.
                    boolean notified = false;
                    try {
                        LogUtill.printLog ( TAG, "onFailure==" + requestParams + "  at url " + url );
                        LogUtill.printLog ( TAG, "onFailure statusCode===" + statusCode );
                        if (bytes != null)
                            LogUtill.printLog(TAG, "onFailure response===" + new String(bytes));
                        if (progressDialogFlag) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        notified = true;
                        // Unlike the GET and DELETE handlers, POST failures always report an empty
                        // response string rather than the error body.
                        listener.onFailure(requestCode, "", statusCode);
                    } catch ( Exception e ) {
                        e.printStackTrace ( );
                        if ( !notified ) {
                            listener.onFailure ( requestCode,"",statusCode );
                        }
                    }
                }
            });
        }else{


            if ( requestMethodType == GET ) {

                // GET passes the stored headers. With headers still null, the request carries only
                // the client's default headers.
                client.get(context, this.url, headers, requestParams, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            LogUtill.printLog(TAG, "statusCode===" + statusCode);
                            LogUtill.printLog(TAG, "response===" + (bytes != null ? new String(bytes) : ""));
                            if (progressDialogFlag) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                            listener.onResponse(requestCode, bytes != null ? new String(bytes) : "", statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        try {
                            LogUtill.printLog(TAG, "onFailure==" + requestParams + "  at url " + url);
                            LogUtill.printLog(TAG, "onFailure statusCode===" + statusCode);
                            if (bytes != null)
                                LogUtill.printLog(TAG, "onFailure response===" + new String(bytes));
                            if (progressDialogFlag) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                            // Failure reports here include the error body as text, or the empty
                            // string if there was none.
                            listener.onFailure(requestCode, bytes != null ? new String(bytes) : "", statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });



            } else if (requestMethodType == DELETE) {
                // DELETE passes the same headers and params as GET; a URL from DeleteRequestUrl
                // can carry the values in the path instead.
                client.delete(context, this.url,headers, requestParams, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        // These log calls sit outside the try, unlike the POST and GET handlers,
                        // but LogUtill does nothing, so they cannot throw.
                        LogUtill.printLog(TAG, "statusCode===" + statusCode);
                        LogUtill.printLog(TAG, "response===" + (bytes != null ? new String(bytes) : ""));
                        try {
                            if (progressDialogFlag) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                            listener.onResponse(requestCode, bytes != null ? new String(bytes) : "", statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        try {
                            LogUtill.printLog(TAG, "onFailure==" + requestParams + "  at url " + url);
                            LogUtill.printLog(TAG, "onFailure statusCode===" + statusCode);
                            if (bytes != null)
                                LogUtill.printLog(TAG, "onFailure response===" + new String(bytes));
                            if (progressDialogFlag) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                            // Same reporting as the GET failure handler: the error body text, or
                            // the empty string, plus the HTTP status.
                            listener.onFailure(requestCode, bytes != null ? new String(bytes) : "", statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                });

            }

        }

    }



    /**
     * Appends each key and value as two path segments instead of a query string, using the value's
     * default string form with no URL encoding.
     */
    public static class DeleteRequestUrl {
        private final String TAG = getClass().getSimpleName ( );
        private String url = "";
        private int paramsCount = 0;
        public DeleteRequestUrl( String url){
            this.url = url;
        }

        public void put ( String key, String value ) {
            // For example, a base url of "base" followed by put("id", "7") gives "base/id/7", and
            // paramsCount becomes 1.
            url = url + "/" +key + "/"+value ;
            paramsCount++;
        }

        public void put ( String key, int value ) {
            url = url + "/" +key+ "/" + value;
            paramsCount++;
        }

        public void put ( String key, float value ) {
            // Float and double values use Java's string conversion, so put("r", 1.5f) appends
            // "/r/1.5".
            url = url + "/" +key+ "/" + value;
            paramsCount++;
        }

        public void put ( String key, double value ) {
            url = url + "/" +key+ "/" + value;
            paramsCount++;
        }

        /**
         * Counts put calls, including repeated keys, which are appended again rather than
         * replaced.
         */
        public int getParamsCount() {
            return paramsCount;
        }
        public String getFinalUrl() {
            return this.url;
        }
    }

    /**
     * Implemented by callers. For each run that sends a request, the handlers call onResponse on
     * success or onFailure on failure, passing back the request code.
     */
    public interface WhyQWebServiceListener
    {
        public void onResponse(int requestCode, String response, int satusCode);
        public void onFailure(int requestCode, String response, int satusCode);
    }

}
