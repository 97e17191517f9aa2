/*
 * Binds the list_item_track_order_steps layout, holding its root together with an image view and a
 * progress bar as typed final fields. inflate creates the view tree and calls bind, which finds
 * the two child ids in order. bind returns a binding only when both exist; otherwise it throws,
 * naming the first id that had no view.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ListItemTrackOrderStepsBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed ConstraintLayout to match bind's cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewStep;

  @NonNull
  public final ProgressBar progressBarStep;

  private ListItemTrackOrderStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewStep, @NonNull ProgressBar progressBarStep) {
    this.rootView = rootView;
    this.imageViewStep = imageViewStep;
    this.progressBarStep = progressBarStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTrackOrderStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTrackOrderStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. When attachToParent is true, the explicit addView
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_track_order_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTrackOrderStepsBinding bind(@NonNull View rootView) {
    int id;
    // A missing progressBarStep leaves id at R.id.progressBarStep after imageViewStep was found,
    // and that id is the one the exception message names.
    missingId: {
      id = R.id.imageViewStep;
      ImageView imageViewStep = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStep == null) {
        break missingId;
      }

      id = R.id.progressBarStep;
      ProgressBar progressBarStep = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStep == null) {
        break missingId;
      }

      return new ListItemTrackOrderStepsBinding((ConstraintLayout) rootView, imageViewStep,
          progressBarStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
