/*
 * Binds the notification_details layout. bind searches for six required views by ID under a
 * LinearLayout root, in the order the fields are declared, and hands them to the private
 * constructor. Both inflate overloads feed their new root into bind, so a layout missing any of
 * those IDs cannot produce an instance.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

/**
 * A view binding for "notification_details" layout.
 */
public final class NotificationDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. parentLayout is a separate lookup by ID below this root, not a cast of
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Android Control: AspectRatioImageView instance
   */
  @NonNull
  public final AspectRatioImageView imgNotification;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout internetContentLayout;

  /**
   * Android Control: FrameLayout instance
   */
  @NonNull
  public final FrameLayout noInternetLayout;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtDesc;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtTitle;

  private NotificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AspectRatioImageView imgNotification, @NonNull LinearLayout internetContentLayout,
      @NonNull FrameLayout noInternetLayout, @NonNull LinearLayout parentLayout,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgNotification = imgNotification;
    this.internetContentLayout = internetContentLayout;
    this.noInternetLayout = noInternetLayout;
    this.parentLayout = parentLayout;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build LayoutParams, with attachToRoot false, because true
   * would return parent rather than the new root bind needs. Attachment with attachToParent true
   * is done by addView and needs a non-null parent.
   */
  @NonNull
  public static NotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDetailsBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    missingId: {
      id = R.id.img_notification;
      // The lookup result takes the type of the variable it is assigned to. A view with this ID
      // but of another class would therefore fail the implicit cast with ClassCastException.
      AspectRatioImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new NotificationDetailsBinding((LinearLayout) rootView, imgNotification,
          internetContentLayout, noInternetLayout, parentLayout, txtDesc, txtTitle);
    }
    // Names the first absent ID. For example, if img_notification exists but
    // internet_content_layout does not, the second lookup breaks out and the message names
    // internet_content_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
