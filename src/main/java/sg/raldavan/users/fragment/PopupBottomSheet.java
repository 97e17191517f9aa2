/*
 * Bottom sheet that shows a title and an HTML-formatted body taken from its arguments.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sg.raldavan.users.R;
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.utils.Constant;

public class PopupBottomSheet extends BaseBottomSheetDialogFragment {
Context mContext;
TextView txt_page_title, txt_content;
View view;
Activity mActivity;
    /**
     * Creates a sheet with no arguments; without a bundle holding "title" and "content", both
     * texts keep their layout values.
     */
    public static PopupBottomSheet newInstance() {
        return new PopupBottomSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per instance; later calls return the cached view with the texts
        // already set.
        if (view == null) {
            view = inflater.inflate(R.layout.popoup_bottom_sheet, container, false);
            mContext = getActivity();
            mActivity = getActivity();

            txt_page_title = (TextView) view.findViewById(R.id.txt_page_title);
            txt_content = (TextView) view.findViewById(R.id.txt_content);

            if(getArguments() != null){
                txt_page_title.setText(getArguments().getString("title"));
                // Content is passed through Constant.fromHtml, so markup in the string is rendered
                // rather than shown as raw text.
                txt_content.setText(Constant.fromHtml(getArguments().getString("content")));

            }
        }
        return view;
    }
}
