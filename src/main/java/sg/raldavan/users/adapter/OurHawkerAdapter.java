/*
 * Shows hawker centre cards in a RecyclerView, each with name, address, cover image and optional
 * "free" and "new" labels. An optional trailing progress row appears when setTypeFooter(true) is
 * set. Tapping a card passes its food_court_id to the OurHawkersNew fragment. setData swaps the
 * list without a refresh, while removeArrayList removes one entry and refreshes all rows.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.OurHawkersNew;
import sg.raldavan.users.model.OurHawkerModel;

public class OurHawkerAdapter extends BaseAdapter {

	private ArrayList<OurHawkerModel> arrayList;

	/**
	 * When true, one progress row is appended after the last item.
	 */
	private boolean typeFooter;

	private final int TYPE_ITEM   = 1;
	private final int TYPE_FOOTER = 2;

	OurHawkersNew fragment;

	private class Footer extends RecyclerView.ViewHolder {
		private Footer(View view) {
			super(view);
		}
	}

	private class ViewHolder extends RecyclerView.ViewHolder {
		TextView txt_title;
		TextView txt_address;
		AspectRatioImageView img_cover;
		TextView txt_free_label;
		TextView txt_new_label;
		LinearLayout ll_flag;

		public ViewHolder(View view) {
			super(view);
			txt_title 	  	= (TextView)view.findViewById(R.id.txt_title);
			txt_address = (TextView)view.findViewById(R.id.txt_address);
			img_cover 	  	= (AspectRatioImageView) view.findViewById(R.id.img_cover);
			txt_free_label 	  	= (TextView) view.findViewById(R.id.txt_free_label);
			txt_new_label 	  	= (TextView) view.findViewById(R.id.txt_new_label);
			ll_flag 	  	= (LinearLayout) view.findViewById(R.id.ll_flag);
			// Raised once per holder so the flag strip is drawn above the cover image.
			ll_flag.bringToFront();
			// A tap can arrive while the holder has no adapter position, for example just after a
			// removal. That case returns early instead of indexing the list with -1.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = getAdapterPosition();
					if (position == RecyclerView.NO_POSITION)
						return;
					fragment.onItemClicked(arrayList.get(position).food_court_id);
				}
			});
		}
	}

	public OurHawkerAdapter(Context context, ArrayList<OurHawkerModel> arrayList, OurHawkersNew fragment) {
		super(context);
		this.arrayList = arrayList;
		this.fragment  = fragment;
	}

	/**
	 * Removes from the same list instance passed in, so the caller's list shrinks too. An index
	 * outside 0..size-1 throws.
	 */
	public void removeArrayList(int position){
		this.arrayList.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * No notify call here, so the caller must refresh the adapter for the new list to show.
	 */
	public void setData(ArrayList<OurHawkerModel> arrayList) {
		this.arrayList = arrayList;
	}

	public void setTypeFooter(boolean typeFooter) {
		this.typeFooter = typeFooter;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Footer rows use the progress_item layout, and any view type other than the two constants
		// gets null.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (viewType == TYPE_ITEM) {
			View view = inflater.inflate(R.layout.our_hawker_cell, parent, false);
			return new ViewHolder(view);
		} else if (viewType == TYPE_FOOTER) {
			View view = inflater.inflate(R.layout.progress_item, parent, false);
			return new Footer(view);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer holders fail this check and stay unbound.
		if (holder instanceof ViewHolder) {
			final OurHawkerModel model = arrayList.get(position);
			((ViewHolder) holder).txt_title.setText(model.name);
			((ViewHolder) holder).txt_address.setText(model.address);
			Glide.with(context).load(model.foodcourt_img_url).placeholder(R.drawable.default_stall).error(R.drawable.default_stall).into(((ViewHolder) holder).img_cover);

			// Each label is shown only when its text is non-empty and is raised above the cover.
			// An empty text hides the view, so recycled rows don't keep an old label.
			if(!model.free_label_text.isEmpty()){
				((ViewHolder) holder).txt_free_label.setVisibility(View.VISIBLE);
				((ViewHolder) holder).txt_free_label.setText(model.free_label_text);
				((ViewHolder) holder).txt_free_label.bringToFront();
			}
			else
				((ViewHolder) holder).txt_free_label.setVisibility(View.GONE);

			if(!model.new_label_text.isEmpty()) {
				((ViewHolder) holder).txt_new_label.setVisibility(View.VISIBLE);
				((ViewHolder) holder).txt_new_label.setText(model.new_label_text);
				((ViewHolder) holder).txt_new_label.bringToFront();
			}
			else
				((ViewHolder) holder).txt_new_label.setVisibility(View.GONE);
		}
	}

	/**
	 * Falls back to the current time when dateText does not match the pattern, so a bad value never
	 * aborts the caller.
	 */
	private Date getDate(String dateText){
		Date date = null;
		try {
			// The fixed English locale makes parsing of the numeric pattern independent of the
			// device language.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateText);
		} catch (Exception e){
			e.printStackTrace();
			date = new Date();
		}
		return date;
	}

	@Override
	public int getItemCount() {
		// Example: 10 hawkers with the footer on gives 11 rows, and position 10 is the progress
		// row in getItemViewType.
		if (typeFooter)
			return arrayList.size() + 1;
		else
			return arrayList.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (typeFooter && position == arrayList.size())
			return TYPE_FOOTER;
		else
			return TYPE_ITEM;
	}

}
