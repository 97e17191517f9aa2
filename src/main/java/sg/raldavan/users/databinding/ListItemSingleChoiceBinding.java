/*
 * Binds the list_item_single_choice layout, holding its root and two children as typed final
 * fields. bind looks up the two ids in order and returns a binding only when both are found;
 * otherwise it throws, naming the missing one. inflate creates the view tree and calls bind.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ListItemSingleChoiceBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView radioImage;

  @NonNull
  public final TextView textViewTitle;

  private ListItemSingleChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView radioImage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.radioImage = radioImage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only supplies layout params. The addView below attaches the root only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSingleChoiceBinding bind(@NonNull View rootView) {
    int id;
    // If radioImage is absent, the break happens before textViewTitle is looked up, so at most one
    // missing id is reported per call.
    missingId: {
      id = R.id.radioImage;
      ImageView radioImage = ViewBindings.findChildViewById(rootView, id);
      if (radioImage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ListItemSingleChoiceBinding((ConstraintLayout) rootView, radioImage,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
