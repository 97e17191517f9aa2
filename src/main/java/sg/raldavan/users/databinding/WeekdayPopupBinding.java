/*
 * Binds the views of the weekday_popup layout, whose root is a CardView, to typed fields for a
 * button, an image, a container and two text views. Either inflate method builds the layout and
 * hands its root to bind, which looks up each child in a fixed order. The first child that is
 * missing stops the lookup and raises an exception carrying that view's resource name. Otherwise
 * every field is set once and never changes.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

public final class WeekdayPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageView imgRaining;

  @NonNull
  public final LinearLayout llRainingLayout;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtRainingMsg;

  private WeekdayPopupBinding(@NonNull CardView rootView, @NonNull MaterialButton btnSubmit,
      @NonNull ImageView imgRaining, @NonNull LinearLayout llRainingLayout,
      @NonNull TextView txtLabel, @NonNull TextView txtRainingMsg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgRaining = imgRaining;
    this.llRainingLayout = llRainingLayout;
    this.txtLabel = txtLabel;
    this.txtRainingMsg = txtRainingMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekdayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekdayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false returns the CardView root itself, so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.weekday_popup, parent, false);
    if (attachToParent) {
      // A caller that asks to attach must supply a parent, because a null parent makes this line
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekdayPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups run in a set order: btn_submit, img_raining, ll_raining_layout, txt_label,
      // txt_raining_msg. The id is updated before each lookup so the error names whichever one
      // fails first.
      id = R.id.btn_submit;
      MaterialButton btnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_raining;
      ImageView imgRaining = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_raining);
      if (imgRaining == null) {
        break missingId;
      }

      id = R.id.ll_raining_layout;
      LinearLayout llRainingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_raining_layout);
      if (llRainingLayout == null) {
        break missingId;
      }

      id = R.id.txt_label;
      TextView txtLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_label);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txt_raining_msg;
      TextView txtRainingMsg = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_raining_msg);
      if (txtRainingMsg == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child has been found. As a result, a missing
      // child is reported as a NullPointerException before a wrong root type would surface as a
      // ClassCastException.
      return new WeekdayPopupBinding((CardView) rootView, btnSubmit, imgRaining, llRainingLayout,
          txtLabel, txtRainingMsg);
    }
    // For example, if img_raining is absent, id still equals R.id.img_raining and its full
    // resource name follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
