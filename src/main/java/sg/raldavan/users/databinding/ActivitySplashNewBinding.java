/*
 * Holds typed references to the views of the splash layout so callers skip repeated id lookups.
 * Both inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * resolves five required child views in a fixed order. It then either builds the binding through
 * the private constructor or throws an exception naming the first absent id. getRoot returns the
 * same ConstraintLayout that was handed to bind.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import sg.raldavan.users.R;

public final class ActivitySplashNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ConstraintLayout llLogoLayout;

  @NonNull
  public final ConstraintLayout llLogoTopLayout;

  @NonNull
  public final View viewYellow;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private ActivitySplashNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView imageViewLogo,
      @NonNull ConstraintLayout llLogoLayout, @NonNull ConstraintLayout llLogoTopLayout,
      @NonNull View viewYellow) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.imageViewLogo = imageViewLogo;
    this.llLogoLayout = llLogoLayout;
    this.llLogoTopLayout = llLogoTopLayout;
    this.viewYellow = viewYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than the
    // parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_splash_new, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.ll_logo_layout;
      ConstraintLayout llLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLogoLayout == null) {
        break missingId;
      }

      id = R.id.ll_logo_top_layout;
      ConstraintLayout llLogoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLogoTopLayout == null) {
        break missingId;
      }

      id = R.id.viewYellow;
      View viewYellow = ViewBindings.findChildViewById(rootView, id);
      if (viewYellow == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivitySplashNewBinding((ConstraintLayout) rootView, animationView, imageViewLogo,
          llLogoLayout, llLogoTopLayout, viewYellow);
    }
    // Runs only after a break, with id still holding the failed lookup's id; getResourceName gives
    // a name of the form package:id/entry, for example ending in id/viewYellow, and that name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
