/*
 * Binds the two child views of the R.layout.signup_popup_fragment layout, whose root must be a
 * FrameLayout, to final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind builds an instance only when both views exist and otherwise throws, naming the first
 * missing id.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class SignupPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AspectRatioImageView imageView;

  @NonNull
  public final ImageView imgClose;

  private SignupPopupFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AspectRatioImageView imageView, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.signup_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupPopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup ran last. If imageView is found but img_close is not, the break
    // leaves R.id.img_close to be named in the exception.
    missingId: {
      id = R.id.imageView;
      AspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new SignupPopupFragmentBinding((FrameLayout) rootView, imageView, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
