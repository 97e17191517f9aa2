/*
 * Binds the rakutan_fragment layout: a LinearLayout root plus thirteen required descendants. These
 * include two TextViews named as buttons, a RecyclerView, an aspect-ratio image view from an
 * imported library, and several container layouts. inflate creates the tree and passes it to bind,
 * which looks the views up in field order and constructs the holder only after every lookup has
 * succeeded. Any missing view stops binding with an exception naming its ID, so a constructed
 * instance has every field set.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class RakutanFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the element with this ID must be a TextView or a subclass of it. A
   * Button qualifies; an ImageButton does not.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as the library's aspect-ratio image view, so the layout must use that class or a
   * subclass for this ID. A plain ImageView fails the assignment cast in bind.
   */
  @NonNull
  public final AspectRatioImageView expandedImage;

  @NonNull
  public final RelativeLayout llDates;

  @NonNull
  public final LinearLayout llFoodType;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * Bound only as a view: this holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDisclaimer;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtNoRecord;

  private RakutanFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPrev, @NonNull FrameLayout container,
      @NonNull AspectRatioImageView expandedImage, @NonNull RelativeLayout llDates,
      @NonNull LinearLayout llFoodType, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout progressBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtDate, @NonNull TextView txtDisclaimer, @NonNull TextView txtMessage,
      @NonNull TextView txtNoRecord) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.container = container;
    this.expandedImage = expandedImage;
    this.llDates = llDates;
    this.llFoodType = llFoodType;
    this.llMessage = llMessage;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.txtDate = txtDate;
    this.txtDisclaimer = txtDisclaimer;
    this.txtMessage = txtMessage;
    this.txtNoRecord = txtNoRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root. When attachToParent
   * is true, the parent must be non-null for addView.
   */
  @NonNull
  public static RakutanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rakutan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutanFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at any break it names exactly the view that was
      // not found.
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      TextView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.expanded_image;
      // If the view under expanded_image is some other ImageView, the cast on this assignment
      // throws ClassCastException instead of breaking out. That case is therefore not reported by
      // the message below.
      AspectRatioImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.ll_dates;
      RelativeLayout llDates = ViewBindings.findChildViewById(rootView, id);
      if (llDates == null) {
        break missingId;
      }

      id = R.id.ll_food_type;
      LinearLayout llFoodType = ViewBindings.findChildViewById(rootView, id);
      if (llFoodType == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      // The same progress_bar_layout ID is also used by the profile layout. The search starts at
      // this rootView, so only this tree's view is bound.
      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer;
      TextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups. A wrong root type therefore shows
      // up as ClassCastException after the searches, not as the missing-view error.
      return new RakutanFragmentBinding((LinearLayout) rootView, btnNext, btnPrev, container,
          expandedImage, llDates, llFoodType, llMessage, progressBarLayout, recyclerView, txtDate,
          txtDisclaimer, txtMessage, txtNoRecord);
    }
    // For example, if btn_next and btn_prev exist but container does not, id still holds
    // container's ID and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
