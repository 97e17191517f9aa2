/*
 * Gives typed access to the views of the activity_how_it_works layout: a constraint barrier, an
 * image slider and two text views. inflate builds the tree and passes its root to bind. bind looks
 * up the four children in order, stops at the first missing one and throws NullPointerException
 * with its resource name. Otherwise it wraps the views and the ConstraintLayout root in an
 * instance whose fields are all non-null.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smarteist.autoimageslider.SliderView;

import sg.raldavan.users.R;

public final class ActivityHowItWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final SliderView howItWorksBannerSlider;

  @NonNull
  public final TextView textViewNext;

  @NonNull
  public final TextView textViewSkip;

  private ActivityHowItWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull SliderView howItWorksBannerSlider,
      @NonNull TextView textViewNext, @NonNull TextView textViewSkip) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.howItWorksBannerSlider = howItWorksBannerSlider;
    this.textViewNext = textViewNext;
    this.textViewSkip = textViewSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a parent only supplies layout params. The view is added below
    // only on request, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowItWorksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Barrier is a constraint helper, yet it is looked up like any child view. Missing it fails
      // bind just as a missing text view would.
      id = R.id.barrierTop;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.howItWorksBannerSlider;
      SliderView howItWorksBannerSlider = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksBannerSlider == null) {
        break missingId;
      }

      id = R.id.textViewNext;
      TextView textViewNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.textViewSkip;
      TextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four lookups succeed. A root of another
      // type then throws ClassCastException here.
      return new ActivityHowItWorksBinding((ConstraintLayout) rootView, barrierTop,
          howItWorksBannerSlider, textViewNext, textViewSkip);
    }
    // Reached only by a break. id holds the first child found missing, and the message gives its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
