/*
 * Startup screen that runs a timed logo animation, then picks the next activity and finishes. A
 * stored app version of 0 marks a first launch, which stores the current version code and routes
 * to the how-it-works screen. All delayed steps go through one Handler: fade-in at 100 ms, logo
 * visible at 600 ms, zoom at 1600 ms, permission check at 2600 ms. Navigation happens only after
 * any missing permissions have been requested and answered. onStart also reads a deep link, saving
 * an invite referral code or asking the server to resolve a partner id. Server replies come to
 * onSuccess by request id.
 */
package sg.raldavan.users.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SplashActivity extends BaseActivity implements WebserviceInterface {

    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1000;
    final String TAG = getClass().getName();
    private Context mContext;
    private Activity mActivity;
    ConstraintLayout ll_logo_top_layout;
    LottieAnimationView animationView;
    View viewYellow;
    WebserviceExecutor webserviceExecutor;
    /**
     * Every delayed step is posted here, so onDestroy can cancel them all in one call.
     */
    private final Handler mHandler = new Handler();
    int APP_VERSION = 0;
    /**
     * True only on first launch; checked first in goToScreen.
     */
    boolean isShowHowItWork = false;
    /**
     * All three are checked together; any that are not granted are requested in one dialog.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
            .POST_NOTIFICATIONS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(R.layout.activity_splash_new);
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Removes pending animation and navigation steps, so none of them runs after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void initialize() {
        animationView = (LottieAnimationView) findViewById(R.id.animationView);
        viewYellow = findViewById(R.id.viewYellow);
        ll_logo_top_layout = (ConstraintLayout) findViewById(R.id.ll_logo_top_layout);
        try {
            int versionCode = 0;
            // A stored value of 0 is treated as a first launch. The version is written only then,
            // so later upgrades keep the first stored value.
            versionCode = AppData.getInt("whyq_user_global_pref", mContext, "app_version");
            APP_VERSION = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            if (versionCode == 0) {
                isShowHowItWork = true;
                AppData.save("whyq_user_global_pref", mContext, "app_version", APP_VERSION);
            } else {
                isShowHowItWork = false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, versionCode has already been read but APP_VERSION stays
            // 0, isShowHowItWork stays false and nothing is stored.
            e.printStackTrace();
        }
        sendAnylaticToFacebook(mActivity, "WhyQ Android Splash Screen");

        Logs.e("", "" + Constant.printKeyHash(this));

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed token fetch is ignored and no token is saved.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        if (token != null) {
                            // The token goes in its own preference store, separate from the app
                            // version.
                            AppData.save("whyq_user_global_pref_fcm", getBaseContext(), "token", token);
                        }
                    }
                });

        // Starts the chain: 100 ms here, then fade-in schedules the zoom 1500 ms later, and the
        // zoom schedules the permission check 1000 ms after that.
        mHandler.postDelayed(() -> showFadeInAnimation(), 100);

    }


    private void showFadeInAnimation() {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        ll_logo_top_layout.startAnimation(fadeInAnimation);
        mHandler.postDelayed(() -> showZoomInAnimation(), 1500);
        // Runs at 500 ms, before the zoom at 1500 ms, so the logo becomes visible while it is
        // still fading in.
        mHandler.postDelayed(() -> ll_logo_top_layout.setVisibility(View.VISIBLE), 500);
    }

    private void showZoomInAnimation() {
        Animation zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        viewYellow.startAnimation(zoomInAnimation);
        mHandler.postDelayed(() -> permissionCheck(), 1000);
    }

    private void permissionCheck() {
        // Before Android M, permissions are granted at install, so the screen changes right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When a permission is missing, checkPermissions has already started the request and
            // returns false, so navigation waits for onRequestPermissionsResult.
            if (checkPermissions()) {
                goToScreen();
            }
        } else {
            goToScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // Navigation happens whatever the user chose; grant results are not checked.
                goToScreen();
                break;
        }
    }

    /**
     * Requests any permissions that are not yet granted.
     *
     * @return true if all permissions are already granted
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(mActivity, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        // For example, if only POST_NOTIFICATIONS is missing, only that one is requested and the
        // method returns false.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    public void goToScreen() {
        boolean isLogin = AppData.getBoolean(mContext, Constant.isLogin);
        boolean isSkipCalled = AppData.getBoolean(mContext, "is_skip_called");
        Intent i;
        // Device details are sent only for logged-out users, as request 192 with no progress
        // shown.
        if (!isLogin)
            sendDeviceInformation();

        // Priority order: first launch, then the skip flag, then login, then the welcome screen.
        // For example, a logged-out user whose skip flag is set goes home.
        if (isShowHowItWork)
            i = new Intent(mContext, HowItWorks.class);
        else if (isSkipCalled)
            i = new Intent(mContext, HomeActivity.class);
        else if (isLogin)
            i = new Intent(mContext, HomeActivity.class);
        else
            i = new Intent(mContext, WelcomeActivityNew.class);
        startActivity(i);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // handle deep link: referral code or partner id
        Log.i("", "getintent====" + getIntent().getData());
        String partnerId = "", postalCode = "";

        if (getIntent().getData() != null) {
            String data = getIntent().getData().toString();
            String[] arr = data.split("/");
            List<String> list = Arrays.asList(arr);
            if (list.contains("invite")) {
                try {
                    int index_By_Match = list.indexOf("invite");
                    ++index_By_Match;
                    // When "invite" is the last segment there is no following value, so nothing is
                    // saved.
                    if (list.size() > index_By_Match) {
                        String value_By_Index = list.get(index_By_Match);
                        AppData.save(mContext, "share_referral_code", value_By_Index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Five parts mean host/PARTNER/POSTAL, giving both values; four parts give only
                // the partner id. Other lengths leave partnerId empty and send no request.
                if (arr.length >= 4) {
                    if (arr.length == 5) {
                        partnerId = arr[3];
                        postalCode = arr[4];
                    } else if (arr.length == 4) {
                        partnerId = arr[3];
                    }
                }

                // onStart runs each time the activity becomes visible, so the lookup can be sent
                // more than once.
                if (!partnerId.isEmpty()) {
                    getpartnerId(partnerId, postalCode);

                }
            }
        }
    }

    private void getpartnerId(String partnerId, String postalCode) {
        HashMap<String, String> params = new CmdFactory(this).getpartnerId(partnerId, postalCode);
        // Request 127 runs with no progress indicator, so it does not block the splash animation.
        sendDataOnServer(params, MyApplication.GET_PARTNER_ID, 1,
                127, false);
    }

    private void sendDataOnServer(HashMap<String, String> object, String url, int isPostRequest, int requestId, boolean isShowProgress) {
        webserviceExecutor.sendDataOnServer(TAG, object, url, isPostRequest, requestId, isShowProgress);
    }

    @Override
    public void onSuccess(int accessCode, String data) {
        switch (accessCode) {
            case 127:
                parsePartnerIdResponse(data);
                break;
            case 192:
                parseDeviceLogResponse(data);
                break;
        }
    }

    private void parseDeviceLogResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                // optInt gives 0 when the key is absent, so a missing flag is stored as 0.
                int isFbDisable = jsonObject.optInt("is_fb_disable");
                AppData.save("whyq_user_global_pref", mContext, "is_fb_disable", isFbDisable);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parsePartnerIdResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                String partnerID = jsonObject.getJSONObject("data").getString("partner_id");
                String postalCode = jsonObject.getJSONObject("data").getString("postal_code");
                // A partner id of "0", compared without regard to case, means no partner, and the
                // shared values are left as they are.
                if (!partnerID.equalsIgnoreCase("0")) {
                    // Static fields on MyApplication, so later screens in the same process see
                    // these values.
                    MyApplication.PARTNER_ID = partnerID;
                    MyApplication.POSTAL_CODE = postalCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendDeviceInformation() {
        // Produces text like "Maker - Model-33" from manufacturer, model and SDK level.
        String deviceInfo = Build.MANUFACTURER + " - " + Build.MODEL + "-" + Build.VERSION.SDK_INT;
        HashMap<String, String> params = new CmdFactory(mActivity).createDeviceInformationCmd(deviceInfo);
        sendDataOnServer(params, MyApplication.DEVICE_LOG, 1, 192, false);
    }


}
