/*
 * Supplies how-it-works slides to an auto image slider, where each HowItWorksSlideModel in the
 * held list becomes one slide showing its image, title and description. renewItems, addItem and
 * deleteItem change that list and then call notifyDataSetChanged, so the slider rebuilds its
 * slides.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.model.HowItWorksSlideModel;

public class HowItWorksSliderAdapter extends SliderViewAdapter<HowItWorksSliderAdapter.HowItWorksViewHolder> {

    private final Context context;
    /**
     * Not final because renewItems swaps in a new list; addItem and deleteItem mutate whichever
     * list is current, which is the caller's own instance since it is stored by reference.
     */
    private ArrayList<HowItWorksSlideModel> howItWorksSlideModels;

    // Adapter constructor
    public HowItWorksSliderAdapter(Context context, ArrayList<HowItWorksSlideModel> howItWorksSlideModels) {
        this.context = context;
        this.howItWorksSlideModels = howItWorksSlideModels;
    }

    // Inflates the how-it-works slide layout.
    @Override
    public HowItWorksViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_how_it_works, null);
        return new HowItWorksViewHolder(view);
    }

    // Inside on Bind View Holder method we will
    // set data to item of Slider View.


    @Override
    public void onBindViewHolder(HowItWorksViewHolder viewHolder, int position) {

        // position is an index into the held list, from 0 to getCount() minus one.
        final HowItWorksSlideModel sliderItem = howItWorksSlideModels.get(position);

        viewHolder.imageView.setImageDrawable(sliderItem.image);
        viewHolder.textViewTitle.setText(sliderItem.title);
        viewHolder.textViewDescription.setText(sliderItem.description);

        viewHolder.itemView.setOnClickListener(view -> {
        });
    }

    // this method will return
    // the count of our list.
    @Override
    public int getCount() {
        return howItWorksSlideModels.size();
    }

    /**
     * Takes the given list as is rather than copying its entries, so later edits the caller makes
     * to sliderItemList also change what later binds read.
     */
    public void renewItems(ArrayList<HowItWorksSlideModel> sliderItemList) {
        this.howItWorksSlideModels = sliderItemList;
        notifyDataSetChanged();
    }

    /**
     * ArrayList.remove(int) throws IndexOutOfBoundsException when position is outside 0 to
     * getCount() minus one; later slides shift down one index.
     */
    public void deleteItem(int position) {
        this.howItWorksSlideModels.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(HowItWorksSlideModel sliderItem) {
        // Appends at the end, so the new slide becomes the last one, at index getCount() minus
        // one.
        this.howItWorksSlideModels.add(sliderItem);
        notifyDataSetChanged();
    }

    /**
     * Holds the image and the two text views, found once in the slide layout.
     */
    class HowItWorksViewHolder extends ViewHolder {

        ImageView imageView;
        TextView textViewTitle, textViewDescription;

        public HowItWorksViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
        }
    }

}
