/*
 * Builds a help screen of six collapsible sections (about, terms, privacy, support, refund and
 * FAQ) and fills them from two server requests made one after the other. onCreateView binds the
 * views, shows the progress layout and sends the static-pages request (id 148). onSuccess routes
 * that response to parseStaticResponse, which fills five text blocks and then sends the FAQ
 * request (id 149). parseFaqResponse swaps the progress layout for the content and adds one
 * question/answer row per FAQ item. onClick uses the shared selected and showingDropDown fields to
 * collapse the section open before and expand the one tapped.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.ViewAnimationUtils;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class HelpFragment extends BaseFragment implements View.OnClickListener, WebserviceInterface {
    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    View view;
    TextView txt_tc, txt_refund, txt_faq, txt_support, txt_privacy, txt_about;
    WebserviceExecutor webserviceExecutor;
    TextView txt_about_content, txt_tc_content, txt_privacy_content, txt_faq_content, txt_support_content, txt_refund_content;
    /**
     * showingDropDown holds the section expanded most recently; it is not cleared on collapse,
     * which is harmless because a hidden section fails the isShown check in onClick.
     */
    LinearLayout privacy_refund_down, privacy_drop_down, faq_drop_down, support_drop_down, help_drop_down, tc_drop_down, showingDropDown = null;
    /**
     * Section codes used by onClick: 1 about, 2 FAQ, 3 support, 4 privacy, 5 refund, 6 terms; -1
     * means nothing is open.
     */
    int selected = -1;

    LinearLayout content_layout, progress_bar_layout;

    public HelpFragment() {
         setHasOptionsMenu(true);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field, so a later onCreateView on the same instance
        // returns it without re-binding or re-sending the requests.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_help, container, false);

            mContext = getLifecycleActivity();
            mActivity = getLifecycleActivity();

            // Passing this as the callback is what routes server responses into onSuccess below.
            webserviceExecutor = new WebserviceExecutor(mContext, (FragmentActivity) mActivity,this);

            sendAnylaticToFacebook(mActivity, "WhyQ Android Help Screen");

            txt_about_content = (TextView) view.findViewById(R.id.txt_about_content);
            txt_tc = (TextView) view.findViewById(R.id.txt_tc);
            txt_refund = (TextView) view.findViewById(R.id.txt_refund);
            txt_privacy = (TextView) view.findViewById(R.id.txt_privacy);
            txt_support = (TextView) view.findViewById(R.id.txt_support);
            txt_faq = (TextView) view.findViewById(R.id.txt_faq);
            txt_about = (TextView) view.findViewById(R.id.txt_about);


            tc_drop_down = (LinearLayout) view.findViewById(R.id.tc_drop_down);
            txt_tc_content = (TextView) view.findViewById(R.id.txt_tc_content);

            privacy_refund_down = (LinearLayout) view.findViewById(R.id.privacy_refund_down);
            txt_refund_content = (TextView) view.findViewById(R.id.txt_refund_content);

            privacy_drop_down = (LinearLayout) view.findViewById(R.id.privacy_drop_down);
            txt_privacy_content = (TextView) view.findViewById(R.id.txt_privacy_content);

            help_drop_down = (LinearLayout) view.findViewById(R.id.help_drop_down);
            txt_faq_content = (TextView) view.findViewById(R.id.txt_faq_content);

            faq_drop_down = (LinearLayout) view.findViewById(R.id.faq_drop_down);
            txt_support_content = (TextView) view.findViewById(R.id.txt_support_content);
            support_drop_down = (LinearLayout) view.findViewById(R.id.support_drop_down);



            txt_tc.setOnClickListener(this);
            txt_refund.setOnClickListener(this);
            txt_privacy.setOnClickListener(this);
            txt_support.setOnClickListener(this);
            txt_faq.setOnClickListener(this);
            txt_about.setOnClickListener(this);

            content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
            progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
            // The content stays hidden until the FAQ response, the second in the chain, is parsed;
            // nothing else on this screen reverses these two calls.
            content_layout.setVisibility(View.GONE);
            progress_bar_layout.setVisibility(View.VISIBLE);

            // LinkMovementMethod makes links inside the HTML set by the parse methods clickable.
            txt_tc_content.setMovementMethod(LinkMovementMethod.getInstance());
            txt_about_content.setMovementMethod(LinkMovementMethod.getInstance());
            txt_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
            txt_support_content.setMovementMethod(LinkMovementMethod.getInstance());
            txt_refund_content.setMovementMethod(LinkMovementMethod.getInstance());

            // Starts the chain: static pages first, then staticFaq is called from
            // parseStaticResponse.
            staticUrlReq();
        }
        return view;
    }

   /**
    * Adds this fragment's TAG to every request sent through the shared executor.
    */
   private void sendDataOnServer(RequestParams reqParm, String Url, int method, int webserviceID, boolean isbackground) {
        webserviceExecutor.sendDataOnServer(TAG, reqParm, Url, method, webserviceID, isbackground);
    }


    @Override
    public void onSuccess(int webserviceId, String response) {
        // 148: static pages request, 149: FAQ request
        switch (webserviceId) {
            case 148:
                parseStaticResponse(response);
                break;
            case 149:
                parseFaqResponse(response);
                break;
            default:
                break;
        }
    }


    private void staticUrlReq() {

        // Both requests send only the default parameters from CmdFactory; the ids 148 and 149 are
        // what onSuccess switches on.
        RequestParams params = new RequestParams(new CmdFactory(mActivity).defaultParam());
        sendDataOnServer(params, MyApplication.STATIC_URL, WhyQWebService.POST, 148, false);
    }

    private void staticFaq(){
        RequestParams params = new RequestParams(new CmdFactory(mActivity).defaultParam());
        sendDataOnServer(params, MyApplication.FAQ1, WhyQWebService.POST, 149, false);

    }

    private void parseFaqResponse(String response) {

        try {
            progress_bar_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);

            // Clearing first stops a repeated FAQ response from appending a second copy of every
            // row.
            faq_drop_down.removeAllViews();
            JSONObject jsonObject = new JSONObject(response);
            // When status is not 1 no rows are added, but the content is already visible because
            // the visibility switch above runs before parsing.
            if (jsonObject.getInt("status") == 1) {
                LayoutInflater inflater = (LayoutInflater) getLifecycleActivity().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    // With a null parent, layout parameters declared on the row layout's root are
                    // ignored when the row is added.
                    View addressView = inflater.inflate(R.layout.cell_faq_question, null);

                    TextView txt_question = addressView.findViewById(R.id.txt_question);
                    TextView txt_answer = addressView.findViewById(R.id.txt_answer);


                    txt_question.setText(jsonObject1.getString("question"));
                    txt_answer.setText(fromHtml(jsonObject1.getString("answer")));

                    txt_question.setMovementMethod(LinkMovementMethod.getInstance());
                    txt_answer.setMovementMethod(LinkMovementMethod.getInstance());

                    faq_drop_down.addView(addressView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parseStaticResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Sections come from fixed array positions: 0 about, 1 terms, 2 privacy, 3
                // support, 5 refund; index 4 is never read. Example: with only four entries,
                // about, support and privacy are set, getJSONObject(5) throws, terms stays empty,
                // and the FAQ request is skipped.
                txt_about_content.setText(fromHtml(jsonArray.getJSONObject(0).getString("content")));
                txt_support_content.setText(fromHtml(jsonArray.getJSONObject(3).getString("content")));
                txt_privacy_content.setText(fromHtml(jsonArray.getJSONObject(2).getString("content")));
                txt_refund_content.setText(fromHtml(jsonArray.getJSONObject(5).getString("content")));
                txt_tc_content.setText(fromHtml(jsonArray.getJSONObject(1).getString("content")));
            }
            // The FAQ request is sent whatever the status, but only if no exception was thrown
            // above; otherwise the progress layout stays visible.
            staticFaq();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setToolbarTitle(false,R.string.toolbar_help);
    }


    @Override
    public void onClick(View v) {
        // Each header toggles its own section. Example: tap About (selected -1, so help_drop_down
        // expands, selected becomes 1), tap FAQ (help_drop_down is shown and hidden, faq_drop_down
        // expands, selected 2), tap FAQ again (it is hidden and selected returns to -1).
        if (txt_about.getId() == v.getId()) {
            if (selected != 1) {
                if (showingDropDown != null && showingDropDown.isShown()) {
                    showingDropDown.setVisibility(View.GONE);
                }
                ViewAnimationUtils.expand(help_drop_down);
                showingDropDown = help_drop_down;
                selected = 1;
            } else {
                help_drop_down.setVisibility(View.GONE);
                selected = -1;
            }
        } else if (txt_faq.getId() == v.getId()) {
            if (selected != 2) {
                if (showingDropDown != null && showingDropDown.isShown()) {
                    showingDropDown.setVisibility(View.GONE);
                }
                ViewAnimationUtils.expand(faq_drop_down);
                showingDropDown = faq_drop_down;
                selected = 2;
            } else {
                faq_drop_down.setVisibility(View.GONE);
                selected = -1;
            }
        } else if (txt_support.getId() == v.getId()) {
            if (selected != 3) {
                if (showingDropDown != null && showingDropDown.isShown()) {
                    showingDropDown.setVisibility(View.GONE);
                }
                ViewAnimationUtils.expand(support_drop_down);
                showingDropDown = support_drop_down;
                selected = 3;
            } else {
                support_drop_down.setVisibility(View.GONE);
                selected = -1;
            }
        } else if (txt_privacy.getId() == v.getId()) {
            if (selected != 4) {
                if (showingDropDown != null && showingDropDown.isShown()) {
                    showingDropDown.setVisibility(View.GONE);
                }
                ViewAnimationUtils.expand(privacy_drop_down);
                showingDropDown = privacy_drop_down;
                selected = 4;
            } else {
                privacy_drop_down.setVisibility(View.GONE);
                selected = -1;
            }
        } else if (txt_refund.getId() == v.getId()) {
            if (selected != 5) {
                if (showingDropDown != null && showingDropDown.isShown()) {
                    showingDropDown.setVisibility(View.GONE);
                }
                ViewAnimationUtils.expand(privacy_refund_down);
                showingDropDown = privacy_refund_down;
                selected = 5;
            } else {
                privacy_refund_down.setVisibility(View.GONE);
                selected = -1;
            }
        } else if (txt_tc.getId() == v.getId()) {
            if (selected != 6) {
                if (showingDropDown != null && showingDropDown.isShown()) {
                    showingDropDown.setVisibility(View.GONE);
                }
                ViewAnimationUtils.expand(tc_drop_down);
                showingDropDown = tc_drop_down;
                selected = 6;
            } else {
                tc_drop_down.setVisibility(View.GONE);
                selected = -1;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On every resume a TAB_FILTER broadcast with TabType.NONE is sent through the activity to
        // receivers registered for that action.
        Intent intent = new Intent(Constant.TAB_FILTER);
        intent.putExtra(Constant.TabType, TabType.NONE);
        getLifecycleActivity().sendBroadcast(intent);
    }

}
