/*
 * Bottom sheet that lists strings as a single-choice list with OK and Cancel buttons. The caller
 * must call setData, and optionally setCallBack, before the view is created, because onCreateView
 * builds the list from those fields. OK reports the index of the first selected row and then
 * onDismiss. Cancel, back and outside taps report only onDismiss. With no row selected, OK shows a
 * toast and keeps the sheet open.
 */
package sg.raldavan.users.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.SingleChoiceAdapter;
import sg.raldavan.users.model.SingleChoiceModel;

public class SingleChoiceBottomSheet extends BaseBottomSheetDialogFragment{
    public static SingleChoiceBottomSheet newInstance() {
        return (new SingleChoiceBottomSheet());
    }

    View view;
    Activity mActivity;
    Context mContext;

    String txt_cancel = "";
    String txt_ok = "";
    RecyclerView recyclerView;
    String title = "";
    String[] items;
    /**
     * The index to preselect. -1, or any value outside the items, preselects nothing.
     */
    int selectedId = -1;
    TextView textViewTitle;

    Button buttonOk;

    Button buttonCancel;

    SingleChoiceItemInterface callBack;

    /**
     * Only stores the values. Views read them in onCreateView, so calls made after that are not
     * shown until setDataToViews runs again.
     */
    public void setData(String title, String txt_ok, String txt_cancel, String[] items, int selectedId) {
        this.title = title;
        this.txt_ok = txt_ok;
        this.txt_cancel = txt_cancel;
        this.items = items;
        this.selectedId = selectedId;
    }

    public void setCallBack(SingleChoiceItemInterface callBack) {
        this.callBack = callBack;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.single_choice_bottomsheet, container, false);
        mActivity = getActivity();
        mContext = getActivity();
        textViewTitle = view.findViewById(R.id.textViewTitle);
        buttonOk = view.findViewById(R.id.buttonOk);
        buttonCancel = view.findViewById(R.id.buttonCancel);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Recreated by the framework (rotation, process restore) without setData or a callback:
        // there is nothing to list and no one to report to, so the sheet closes.
        if (items == null) {
            dismissAllowingStateLoss();
            return view;
        }
        setDataToViews();
        return view;
    }

    /**
     * Builds one model per item and binds it to the list and buttons. It needs items to be
     * non-null.
     */
    public void setDataToViews() {
        textViewTitle.setText(title);
        buttonOk.setText(txt_ok);
        buttonCancel.setText(txt_cancel);
        ArrayList<SingleChoiceModel> singleChoiceModelsmodels = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            SingleChoiceModel singleChoiceModel = new SingleChoiceModel();
            singleChoiceModel.title = items[i];
            // Example: items {"A","B","C"} with selectedId 1 marks only "B" as selected.
            singleChoiceModel.isSelected = i == selectedId;
            singleChoiceModelsmodels.add(singleChoiceModel);
        }
        SingleChoiceAdapter singleChoiceAdapter = new SingleChoiceAdapter(mContext, singleChoiceModelsmodels);
        recyclerView.setAdapter(singleChoiceAdapter);

        buttonOk.setOnClickListener(view1 -> {
            // The first selected model found wins. -1 means nothing is selected.
            int selectedItem = -1;
            ArrayList<SingleChoiceModel> models = singleChoiceAdapter.getDataList();
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).isSelected) {
                    selectedItem = i;
                    break;
                }
            }
            if (selectedItem!=-1) {
                if (callBack != null) {
                    // onOkClicked is always followed by onDismiss. With no callback, the sheet
                    // just closes.
                    callBack.onOkClicked(selectedItem);
                    callBack.onDismiss();
                }
                SingleChoiceBottomSheet.this.dismiss();
            } else {
                Toast.makeText(mContext, "Please select at least an option", Toast.LENGTH_SHORT).show();
            }
        });

        buttonCancel.setOnClickListener(view12 -> {
            if (callBack != null) {
                callBack.onDismiss();
            }
            SingleChoiceBottomSheet.this.dismiss();
        });
    }

    /**
     * onCancel runs for back presses and outside taps, but not for dismiss(). Each way of closing
     * therefore sends onDismiss only once.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callBack != null) {
            callBack.onDismiss();
        }
    }
}
