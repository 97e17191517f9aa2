/*
 * Holds typed references to the views of the list_item_search_filter layout, so callers reach each
 * child without doing their own lookups. A binding is created only through bind, either directly
 * on an existing view or through inflate, which creates the layout and then calls bind. bind looks
 * up thirteen child ids in a fixed order and constructs the object only if all of them are found;
 * otherwise it throws, naming the first absent id. Every public field is final and set once in the
 * private constructor, so the references stay fixed for the binding's lifetime.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class ListItemSearchFilterBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier19;

  @NonNull
  public final Barrier barrier20;

  @NonNull
  public final CardView cardViewCoverImage;

  @NonNull
  public final View disableView;

  @NonNull
  public final AspectRatioImageView imgCover;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAvailableFrom;

  @NonNull
  public final TextView txtNotAvail;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Private so that bind is the sole way to create a binding, which means every field has passed a
   * null check first.
   */
  private ListItemSearchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier19, @NonNull Barrier barrier20,
      @NonNull CardView cardViewCoverImage, @NonNull View disableView,
      @NonNull AspectRatioImageView imgCover, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llFlag, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtAddress, @NonNull TextView txtAvailableFrom,
      @NonNull TextView txtNotAvail, @NonNull TextView txtTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.barrier19 = barrier19;
    this.barrier20 = barrier20;
    this.cardViewCoverImage = cardViewCoverImage;
    this.disableView = disableView;
    this.imgCover = imgCover;
    this.linearLayout = linearLayout;
    this.llFlag = llFlag;
    this.recyclerView = recyclerView;
    this.txtAddress = txtAddress;
    this.txtAvailableFrom = txtAvailableFrom;
    this.txtNotAvail = txtNotAvail;
    this.txtTitle = txtTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When a parent is given it only supplies layout params, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.list_item_search_filter, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, so callers
    // that want the view attached must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFilterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup assigns id first and breaks out of this block on null, so the return at its end
    // is reached only when all thirteen views exist. For example, if img_cover is absent, the
    // fifth lookup breaks with id set to R.id.img_cover and the remaining eight lookups never run.
    missingId: {
      id = R.id.barrier19;
      Barrier barrier19 = ViewBindings.findChildViewById(rootView, id);
      if (barrier19 == null) {
        break missingId;
      }

      id = R.id.barrier20;
      Barrier barrier20 = ViewBindings.findChildViewById(rootView, id);
      if (barrier20 == null) {
        break missingId;
      }

      id = R.id.cardViewCoverImage;
      CardView cardViewCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCoverImage == null) {
        break missingId;
      }

      id = R.id.disable_view;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.img_cover;
      AspectRatioImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_available_from;
      TextView txtAvailableFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableFrom == null) {
        break missingId;
      }

      id = R.id.txt_not_avail;
      TextView txtNotAvail = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvail == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here even after every lookup succeeded.
      return new ListItemSearchFilterBinding((ConstraintLayout) rootView, barrier19, barrier20,
          cardViewCoverImage, disableView, imgCover, linearLayout, llFlag, recyclerView, txtAddress,
          txtAvailableFrom, txtNotAvail, txtTitle, viewBottom);
    }
    // Reached only through a break. The numeric id becomes its full resource name, e.g.
    // "sg.raldavan.users:id/txt_title", so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up here as a NullPointerException that carries the resource name,
    // rather than as a null field that fails later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
