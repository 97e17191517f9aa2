/*
 * Lists saved cards as radio buttons, each with a CVV field that is editable only for the checked
 * card. Selection lives in each model's isSelected flag: bindData reads it, the check listener
 * rewrites it, and then the whole list is rebound. A separate "add new card" radio button from the
 * host screen is unchecked whenever a saved card is picked.
 */
package sg.raldavan.users.subscription;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;

public class SavedCardsAdapter extends BaseAdapter {

    Context context;
    /**
     * Belongs to the host screen. It is cleared here so that it and the saved cards behave as one
     * radio group.
     */
    RadioButton radioButtonAddNewCard;
    private ArrayList<SavedCardModel> arrayList;


    public SavedCardsAdapter(Context context, ArrayList<SavedCardModel> arrayList, RadioButton radioButtonAddNewCard) {
        super(context);
        this.context = context;
        this.arrayList = arrayList;
        this.radioButtonAddNewCard = radioButtonAddNewCard;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View v = inflater.inflate(R.layout.cell_saved_card_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SavedCardModel model = arrayList.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(model, position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButtonCardNumber;
        EditText editTextCardCVV;
        ImageView imageViewCardType;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButtonCardNumber = itemView.findViewById(R.id.radioButtonCardNumber);
            editTextCardCVV = itemView.findViewById(R.id.editTextCardCVV);
            imageViewCardType = itemView.findViewById(R.id.imageViewCardType);
        }

        public void bindData(SavedCardModel model, int position) {
            radioButtonCardNumber.setText(model.card_number);
            // The listener is removed before setChecked so that restoring a recycled row's state
            // does not fire the previous row's listener and rewrite the selection.
            radioButtonCardNumber.setOnCheckedChangeListener(null);
            radioButtonCardNumber.setChecked(model.isSelected);
            enableEditText(editTextCardCVV, model.isSelected);


            radioButtonCardNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    // Example: with three cards and card 0 selected, checking card 2 clears all
                    // three flags and sets card 2. notifyDataSetChanged then rebinds every row, so
                    // card 0 shows unchecked with its CVV disabled.
                    if (isChecked) {
                        radioButtonAddNewCard.setChecked(false);
                        enableEditText(editTextCardCVV, true);
                        for (int i = 0; i < arrayList.size(); i++) {
                            arrayList.get(i).isSelected = false;
                        }
                        // Uses the position captured when this row was last bound.
                        arrayList.get(position).isSelected = true;
                        notifyDataSetChanged();
                    } else {
                        // Unchecking only disables the CVV field; the model flag is not changed
                        // here.
                        enableEditText(editTextCardCVV, false);
                    }
                }
            });
        }
    }

    /**
     * Enabled means numeric input masked as a password. Disabled uses TYPE_NULL and refuses touch
     * focus, so no keyboard opens for that field.
     */
    private void enableEditText(EditText editText, Boolean isEnabled) {
        if (isEnabled) {
            editText.setEnabled(true);
            editText.setFocusableInTouchMode(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            editText.setEnabled(false);
            editText.setFocusableInTouchMode(false);
            editText.setInputType(InputType.TYPE_NULL);
        }
    }
}
