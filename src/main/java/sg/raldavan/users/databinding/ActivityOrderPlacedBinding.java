/*
 * Gives typed access to four child views of the activity_order_placed layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and hand it to bind, which checks each
 * child by id before the private constructor stores them in final fields.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import sg.raldavan.users.R;

public final class ActivityOrderPlacedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Guideline is a ConstraintLayout helper used only as an anchor for constraints; it draws
   * nothing but must still be present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView labelThankYou;

  @NonNull
  public final TextView labelThankYouDesc;

  private ActivityOrderPlacedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Guideline guideline2,
      @NonNull TextView labelThankYou, @NonNull TextView labelThankYouDesc) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.guideline2 = guideline2;
    this.labelThankYou = labelThankYou;
    this.labelThankYouDesc = labelThankYouDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root rather than parent; attaching,
    // if asked, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_placed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPlacedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // The view found under animationView must be a LottieAnimationView, or the assignment throws
      // ClassCastException; ids are checked in this order and the first missing one stops the
      // search.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.label_thank_you;
      TextView labelThankYou = ViewBindings.findChildViewById(rootView, id);
      if (labelThankYou == null) {
        break missingId;
      }

      id = R.id.label_thank_you_desc;
      TextView labelThankYouDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelThankYouDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all four children are found, so a wrong root
      // type throws ClassCastException rather than the missing-view message.
      return new ActivityOrderPlacedBinding((ConstraintLayout) rootView, animationView, guideline2,
          labelThankYou, labelThankYouDesc);
    }
    // The id left by the last assignment names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
