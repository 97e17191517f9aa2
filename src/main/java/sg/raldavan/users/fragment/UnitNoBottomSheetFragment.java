/*
 * A bottom sheet that collects block, floor and unit numbers, an alternate mobile number and
 * remarks, prefilled from the fragment arguments. When is_hotel is 1, the hint and the prompt
 * change to room wording. Proceed requires at least one of unit, floor or block, then calls
 * SaveUnitNoCallBack with onSaveUnitNo, then onDismiss, and then dismisses the sheet. A cancel
 * calls only onDismiss. The callback must be set through setSaveUnitNoCallBack before Proceed is
 * tapped, since that path calls it without a null check.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import sg.raldavan.users.R;
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.controller.SaveUnitNoCallBack;

public class UnitNoBottomSheetFragment extends BaseBottomSheetDialogFragment {

    EditText et_block_no, et_floor_no, et_unit_no, et_mobile_no, et_addition_remark;
    TextInputLayout textInputUnitNo;
    Button btn_proceed;
    Context mContext;
    Activity mActivity;

    /**
     * The cached view makes later onCreateView calls return the same view without reading the
     * arguments again.
     */
    View view;
    SaveUnitNoCallBack saveUnitNoCallBack;
    /**
     * Kept in a field so the click handler can pick the right alert wording without reading the
     * arguments again; it defaults to 0 when the arguments are absent.
     */
    int is_hotel = 0;
    TextView lable_please_tell;

    public static UnitNoBottomSheetFragment newInstance() {
        return new UnitNoBottomSheetFragment();
    }

    public void setSaveUnitNoCallBack(SaveUnitNoCallBack saveUnitNoCallBack) {
        this.saveUnitNoCallBack = saveUnitNoCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.resedential_delivery_popup, container, false);
            mContext = getActivity();
            mActivity = getActivity();

            et_block_no = (EditText) view.findViewById(R.id.et_block_no);
            et_floor_no = (EditText) view.findViewById(R.id.et_floor_no);
            et_unit_no = (EditText) view.findViewById(R.id.et_unit_no);
            textInputUnitNo = (TextInputLayout) view.findViewById(R.id.textInputUnitNo);

            et_mobile_no = (EditText) view.findViewById(R.id.et_mobile_no);
            et_addition_remark = (EditText) view.findViewById(R.id.et_addition_remark);
            btn_proceed = (Button) view.findViewById(R.id.btn_proceed);
            lable_please_tell = (TextView) view.findViewById(R.id.lable_please_tell);

            // Without arguments, the fields start empty and the unit wording from the layout is
            // kept.
            if (getArguments() != null) {
                et_unit_no.setText(getArguments().getString("unit_no"));
                et_floor_no.setText(getArguments().getString("floor_no"));
                et_block_no.setText(getArguments().getString("block_no"));
                et_addition_remark.setText(getArguments().getString("additional_remarks"));
                et_mobile_no.setText(getArguments().getString("alternate_mobile_no"));
                is_hotel = getArguments().getInt("is_hotel", 0);
                // A value of 1 switches the field hint and the prompt to room wording; any other
                // value uses unit wording.
                if (getArguments().getInt("is_hotel", 0) == 1) {
                    textInputUnitNo.setHint(mContext.getResources().getString(R.string.room_no_));
                    lable_please_tell.setText(mContext.getString(R.string.please_tell_us_your_room_amp_floor_number_we_will_deliver_to_your_doorstep));
                } else {
                    textInputUnitNo.setHint(mContext.getResources().getString(R.string.unit_no_));
                    lable_please_tell.setText(mContext.getString(R.string.please_tell_us_your_unit_amp_floor_number_we_will_deliver_to_your_doorstep));
                }
            }

            btn_proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String unitNo = et_unit_no.getText().toString().trim();
                    String floorNo = et_floor_no.getText().toString().trim();
                    String blockNo = et_block_no.getText().toString().trim();
                    String mobileNo = et_mobile_no.getText().toString().trim();
                    String remark = et_addition_remark.getText().toString().trim();
                    // A submit is rejected only when unit, floor and block are all empty; for
                    // example, a block of "12" alone passes. The mobile number and remarks are
                    // always optional.
                    if (unitNo.isEmpty() && floorNo.isEmpty() && blockNo.isEmpty()) {
                        if (is_hotel == 1) {
                            Toast.makeText(mContext
                                    , getString(R.string.room_block_alert)
                                    , Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext
                                    , getString(R.string.unit_block_alert)
                                    , Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // Values are passed trimmed, in the order unit, floor, block, remark,
                        // mobile, which differs from the field order on screen.
                        saveUnitNoCallBack.onSaveUnitNo(unitNo, floorNo, blockNo, remark, mobileNo);
                        saveUnitNoCallBack.onDismiss();
                        dismiss();
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back presses or outside taps only report onDismiss, so the caller receives no unit
        // values.
        super.onCancel(dialog);
        if (saveUnitNoCallBack != null) {
            saveUnitNoCallBack.onDismiss();
        }
    }
}
