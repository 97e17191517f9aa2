/*
 * Shows a list of options in which one can be marked chosen, drawing a checked or unchecked radio
 * image from each model's isSelected flag. A tap clears every flag, sets the tapped one and
 * redraws the list. getDataList returns the same list the adapter changes, so the caller reads the
 * choice from the models' flags.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.model.SingleChoiceModel;

public class SingleChoiceAdapter extends BaseAdapter {
    private final ArrayList<SingleChoiceModel> arrayList;

    public SingleChoiceAdapter(Context context, ArrayList<SingleChoiceModel> arrayList) {
        super(context);
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_single_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both drawables are set on every bind so a recycled row never keeps another option's
        // state.
        SingleChoiceModel singleChoiceModel = arrayList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.textViewTitle.setText(singleChoiceModel.title);

        if (singleChoiceModel.isSelected) {
            viewHolder.radioImage.setBackgroundResource(R.drawable.radio_checked);
        } else {
            viewHolder.radioImage.setBackgroundResource(R.drawable.radio_unchecked);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the adapter's own list rather than a copy, so its isSelected flags show the current
     * choice.
     */
    public ArrayList<SingleChoiceModel> getDataList() {
        return arrayList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        ImageView radioImage;


        public ViewHolder(View view) {
            super(view);
            textViewTitle = view.findViewById(R.id.textViewTitle);
            radioImage = view.findViewById(R.id.radioImage);

            // With four options, tapping the third sets only index 2 to true; the full redraw then
            // updates every radio image.
            view.setOnClickListener(view1 ->
            {
                // Taps on a holder with no current position are ignored, since that value cannot
                // index the list.
                if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                for (SingleChoiceModel singleChoiceModel : arrayList) {
                    singleChoiceModel.isSelected = false;
                }
                arrayList.get(getAbsoluteAdapterPosition()).isSelected = true;

                notifyDataSetChanged();
            });

        }
    }
}
