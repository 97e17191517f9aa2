/*
 * Gives typed access to the views of home_popup_layout, a LinearLayout root holding two
 * MaterialButtons, an AspectRatioImageView, a ConstraintLayout, two TextViews and a plain View.
 * Both inflate overloads build the tree and hand it to bind. bind looks up each child in order and
 * throws NullPointerException naming the first missing id; otherwise it builds an instance whose
 * public fields are all non-null.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class HomePopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAgree and btnCancel have the same type, so only argument position in the constructor call
   * in bind keeps them apart.
   */
  @NonNull
  public final MaterialButton btnAgree;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final AspectRatioImageView imageView;

  @NonNull
  public final ConstraintLayout llButtonLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView txtTitle;

  /**
   * vvView is declared as a plain View, so any view class under vv_view satisfies bind, and
   * type-specific calls need a cast by the caller.
   */
  @NonNull
  public final View vvView;

  private HomePopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAgree,
      @NonNull MaterialButton btnCancel, @NonNull AspectRatioImageView imageView,
      @NonNull ConstraintLayout llButtonLayout, @NonNull TextView text,
      @NonNull TextView txtTitle, @NonNull View vvView) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.imageView = imageView;
    this.llButtonLayout = llButtonLayout;
    this.text = text;
    this.txtTitle = txtTitle;
    this.vvView = vvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, and the parent, when given,
    // only provides LayoutParams.
    View root = inflater.inflate(R.layout.home_popup_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_agree;
      MaterialButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imageView;
      AspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_button_layout;
      ConstraintLayout llButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llButtonLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vv_view;
      // Because this lookup is typed View, it can fail only by absence and never by
      // ClassCastException.
      View vvView = ViewBindings.findChildViewById(rootView, id);
      if (vvView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root class throws ClassCastException at
      // this cast even after all lookups succeed.
      return new HomePopupLayoutBinding((LinearLayout) rootView, btnAgree, btnCancel, imageView,
          llButtonLayout, text, txtTitle, vvView);
    }
    // If btn_agree is absent, id still holds R.id.btn_agree, and the message ends with its full
    // name, of the form package:id/btn_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
