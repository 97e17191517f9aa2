/*
 * Binds a rating filter layout: a LinearLayout root holding a RadioGroup, five RadioButtons and a
 * title TextView. Both inflate overloads inflate the same layout resource and pass the root to
 * bind. bind resolves every child by ID in a fixed order, then either builds the binding or throws
 * with the name of the first ID it could not find. The fields are final and set once in the
 * private constructor, so callers get a fully populated binding or none at all.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

/**
 * Filter Rating layout binding.
 */
public final class FilterRatingCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton ratingFive;

  @NonNull
  public final RadioButton ratingFour;

  @NonNull
  public final RadioButton ratingOne;

  @NonNull
  public final RadioButton ratingThree;

  @NonNull
  public final RadioButton ratingTwo;

  @NonNull
  public final TextView txtTitle;

  private FilterRatingCellBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton ratingFive, @NonNull RadioButton ratingFour,
      @NonNull RadioButton ratingOne, @NonNull RadioButton ratingThree,
      @NonNull RadioButton ratingTwo, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.ratingFive = ratingFive;
    this.ratingFour = ratingFour;
    this.ratingOne = ratingOne;
    this.ratingThree = ratingThree;
    this.ratingTwo = ratingTwo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRatingCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterRatingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Passing false keeps the return value as the
    // inflated root, which bind later casts to LinearLayout.
    View root = inflater.inflate(R.layout.filter_rating_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterRatingCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Each break leaves id holding the
    // resource ID just tried, and the code after the block turns it into a readable name for the
    // exception. For example, if rating_four is absent, radioGroup and rating_five succeed, id is
    // R.id.rating_four at the break, and the message reports that name.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rating_five;
      RadioButton ratingFive = ViewBindings.findChildViewById(rootView, id);
      if (ratingFive == null) {
        break missingId;
      }

      id = R.id.rating_four;
      RadioButton ratingFour = ViewBindings.findChildViewById(rootView, id);
      if (ratingFour == null) {
        break missingId;
      }

      id = R.id.rating_one;
      RadioButton ratingOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingOne == null) {
        break missingId;
      }

      id = R.id.rating_three;
      RadioButton ratingThree = ViewBindings.findChildViewById(rootView, id);
      if (ratingThree == null) {
        break missingId;
      }

      id = R.id.rating_two;
      RadioButton ratingTwo = ViewBindings.findChildViewById(rootView, id);
      if (ratingTwo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-ID error.
      return new FilterRatingCellBinding((LinearLayout) rootView, radioGroup, ratingFive,
          ratingFour, ratingOne, ratingThree, ratingTwo, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
