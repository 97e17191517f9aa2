/*
 * Shows the user's referral code and reward text, and lets the user share a stored message through
 * a chosen app, SMS or email. onCreateView builds the view once per fragment instance, reading the
 * code, discount amounts and display text from AppData. A long press on the code copies it,
 * vibrates and shows a toast. onResume rebuilds the deep link from the code and sets the four
 * share buttons' click listeners. sendAppMsg and the SMS and email handlers all send the text from
 * getMessage, the stored REFERRAL_SHARE_TEXT value.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.raldavan.users.R;
import sg.raldavan.users.database.AppData;

public class ReferralFragment extends BaseFragment  {
    View view;
    Activity mActivity ;
    TextView txt_referral_code,txt_ref_amt;
    LinearLayout whatsup_layout,facebook_layout,
            sms_layout,email_layout;
    String referralCode;
    /**
     * Both amounts start empty and are overwritten from AppData in onCreateView; only
     * customerDiscountAmt is used in a message, in getMessage1.
     */
    String friendDiscountAmt = "";
    String customerDiscountAmt = "";
    String app_code = "YOUR_APP_CODE";
    Uri deepLink;
    private GestureDetector gd;
    /**
     * Base of the deep link; setDeepLink appends the referral code after the referral query
     * parameter.
     */
    private static String DEEP_LINK_URL = "https://app.example?referral=";
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused, so this setup, including the analytics
        // event and the AppData reads, runs once per fragment instance even if the view is
        // requested again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_referral, container, false);
            mActivity = getLifecycleActivity();
            sendAnylaticToFacebook(mActivity,"WhyQ Android Referral Screen");
            txt_referral_code = (TextView) view.findViewById(R.id.txt_referral_code);
            whatsup_layout = (LinearLayout) view.findViewById(R.id.whatsup_layout);
            facebook_layout = (LinearLayout) view.findViewById(R.id.facebook_layout);
            sms_layout = (LinearLayout) view.findViewById(R.id.sms_layout);
            email_layout = (LinearLayout) view.findViewById(R.id.email_layout);
            txt_ref_amt = (TextView) view.findViewById(R.id.txt_ref_amt);

            friendDiscountAmt = AppData.getString(getLifecycleActivity(),"FRIEND_DISCOUNT_AMT");
            customerDiscountAmt = AppData.getString(getLifecycleActivity(),"CUSTOMER_DISCOUNT_AMT");

           txt_ref_amt.setText(AppData.getString(mActivity,"REFERRAL_TEXT"));

            txt_referral_code.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    copyToClipboard(txt_referral_code.getText().toString());
                    vibrate();
                    Toast.makeText(mActivity,R.string.copied_to_clipboard,Toast.LENGTH_SHORT).show();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });

            // Upper-cased before it is displayed and before it goes into the deep link, so a
            // stored code ab12x appears as AB12X.
            referralCode = AppData.getString(mActivity, "referral_code").toUpperCase();
            txt_referral_code.setText(referralCode);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs before any share button can be tapped so that deepLink matches the current
        // referralCode; getMessage1 dereferences deepLink and depends on this having run.
        setDeepLink();

        // Listeners are assigned on every resume, and each assignment replaces the previous
        // listener rather than adding another.
        whatsup_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAppMsg("com.whatsapp");
            }
        });
        facebook_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendAppMsg("com.facebook.katana");

            }
        });
        email_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setType("plain/html");
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                email.putExtra(Intent.EXTRA_SUBJECT, "Refer & Earn");
                email.putExtra(Intent.EXTRA_TEXT, getMessage());
                startActivity(Intent.createChooser(email, ""));

            }
        });
        sms_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDefaultSmsPackage can return null; the intent is then left without a package
                // and the system chooses the receiver.
                String packagename = Telephony.Sms.getDefaultSmsPackage(mActivity);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,getMessage());
                if (packagename != null) sendIntent.setPackage(packagename);
                startActivity(sendIntent);
            }
        });
    }

    /**
     * Builds a send intent aimed at the Conversation activity of the com.whatsapp package, with
     * the recipient given through the jid extra formed from number; any exception while starting
     * it is shown in a toast instead of propagating.
     */
    public static void whatsapp(Activity activity, String number) {
        try {
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            sendIntent.putExtra("jid", number + "@s.whatsapp.net");
            sendIntent.setPackage("com.whatsapp");

            activity.startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(activity, "Error/n" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void sendAppMsg(String pkgname) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");

        // Restricting the intent to one package means startActivity throws when that app is not
        // installed, which the catch below handles.
        intent.setPackage(pkgname);
        try {

            String message = getMessage();
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(intent);

        }
        catch (Exception e){

            e.printStackTrace();
            // For the Facebook package the fallback opens the website in a browser; for any other
            // package the user only sees a toast.
            if(pkgname.contains("facebook")){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com")));
            }
            else {
                Toast.makeText(getLifecycleActivity(), "App not found", Toast.LENGTH_SHORT).show();
            }



        }

    }

    private void shareDeepLink(String deepLink) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Firebase Deep Link");
        intent.putExtra(Intent.EXTRA_TEXT, deepLink);
        startActivity(intent);
    }



    public String getMessage1() {
        // Assembles the text from referralCode, customerDiscountAmt and deepLink; with code AB12X
        // and amount 5 it contains AB12X and $5 off.
        String message = "Get your favourite hawker meal free with WhyQ. Use my referral code "+referralCode+" while registering to get $"+customerDiscountAmt+" off. Download app from "+deepLink.toString();
        return message;
    }

    public String getMessage() {
        // The share text comes whole from AppData instead of being assembled here.
        return AppData.getString(mActivity,"REFERRAL_SHARE_TEXT");
    }


    private void setDeepLink() {
        try {
            // String concatenation followed by parsing; with code AB12X the resulting link ends in
            // referral=AB12X.
            deepLink =  Uri.parse(DEEP_LINK_URL + referralCode);

        }catch (Exception e){
            e.printStackTrace();
        }



    }


}
