/*
 * Shows the help menu: six rows, each opening a static page. The page's value is read from AppData
 * under a fixed key, such as FAQ or PRIVACY_POLICY, and handed to
 * CommonFunctions.sendIntentToStaticPages. The fragment itself handles all row clicks in onClick.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import sg.raldavan.users.R;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;

public class HelpFragmentNewDesign extends BaseFragment implements View.OnClickListener {


    View view;
    Activity mActivity;
    Context mContext;
    LinearLayout ll_about_whyq, ll_faqs, ll_contact_support, ll_privacy_policy, ll_refund, ll_terms_of_services;


    public HelpFragmentNewDesign() {

        // Asks for options-menu callbacks for this fragment.
        setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // The inflated view is kept in a field, so a recreated view reuses it and the listeners
        // are bound only once.
        if (view == null) {

            view = layoutInflater.inflate(R.layout.fragment_help_new_design, viewGroup, false);

            mActivity = getActivity();
            mContext = getActivity();

            sendAnylaticToFacebook(mActivity, "WhyQ Android Help Screen");


            initalize();
        }

        return view;
    }

    private void initalize() {
        ll_about_whyq = view.findViewById(R.id.ll_about_whyq);
        ll_faqs = view.findViewById(R.id.ll_faqs);
        ll_contact_support = view.findViewById(R.id.ll_contact_support);
        ll_privacy_policy = view.findViewById(R.id.ll_privacy_policy);
        ll_refund = view.findViewById(R.id.ll_refund);
        ll_terms_of_services = view.findViewById(R.id.ll_terms_of_services);

        // One shared listener serves all rows; onClick tells them apart by view id.
        ll_about_whyq.setOnClickListener(this);
        ll_faqs.setOnClickListener(this);
        ll_contact_support.setOnClickListener(this);
        ll_privacy_policy.setOnClickListener(this);
        ll_refund.setOnClickListener(this);
        ll_terms_of_services.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id not listed here reaches default and does nothing.
        switch (view.getId()) {
            case R.id.ll_about_whyq:
                CommonFunctions.sendIntentToStaticPages(mContext, AppData.getString(mContext, "ABOUT_US"));
                break;

            case R.id.ll_faqs:
                CommonFunctions.sendIntentToStaticPages(mContext, AppData.getString(mContext, "FAQ"));
                break;

            case R.id.ll_contact_support:
                CommonFunctions.sendIntentToStaticPages(mContext, AppData.getString(mContext, "CONTACT_US"));
                break;

            case R.id.ll_privacy_policy:
                CommonFunctions.sendIntentToStaticPages(mContext, AppData.getString(mContext, "PRIVACY_POLICY"));
                break;

            case R.id.ll_refund:
                CommonFunctions.sendIntentToStaticPages(mContext, AppData.getString(mContext, "REFUND_CANCELLATION"));
                break;

            case R.id.ll_terms_of_services:
                CommonFunctions.sendIntentToStaticPages(mContext, AppData.getString(mContext, "TERMS_CONDITIONS"));
                break;

            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passing true asks the base fragment to show the back icon on the drawer each time the
        // screen resumes.
        setBackIconOnDrwer(true);
    }
}
