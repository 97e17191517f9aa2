/*
 * Wraps a layout whose only view is an AspectRatioImageView, which is the root itself. bind does
 * no child lookup: it casts the given root and stores it twice, as the root and as imageView, so
 * both fields refer to the same object.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

/**
 * Foodcourt Cell binding.
 */
public final class FoodCourtSliderCellBinding implements ViewBinding {
  @NonNull
  private final AspectRatioImageView rootView;

  @NonNull
  public final AspectRatioImageView imageView;

  private FoodCourtSliderCellBinding(@NonNull AspectRatioImageView rootView,
      @NonNull AspectRatioImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public AspectRatioImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodCourtSliderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodCourtSliderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.food_court_slider_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodCourtSliderCellBinding bind(@NonNull View rootView) {
    // An explicit check despite the @NonNull annotation. Casting null does not throw, so without
    // this check a null root would pass through and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    AspectRatioImageView imageView = (AspectRatioImageView) rootView;

    return new FoodCourtSliderCellBinding((AspectRatioImageView) rootView, imageView);
  }
}
