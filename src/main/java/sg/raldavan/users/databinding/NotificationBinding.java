/*
 * Binds the notification layout. bind finds five required views by ID under a RelativeLayout root
 * and passes them to the private constructor, and both inflate overloads end in bind. A missing
 * view throws NullPointerException naming it, so no instance ever holds a null field.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

/**
 * A view binding for "notification" layout.
 */
public final class NotificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed RelativeLayout to match the narrowed return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtAlert;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtCancel;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtOk;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtTitle;

  private NotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView txtAlert,
      @NonNull TextView txtCancel, @NonNull TextView txtOk, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.txtAlert = txtAlert;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the new root, not parent, comes back for bind, while
   * parent still supplies LayoutParams. Passing attachToParent as true adds the root by addView
   * and requires a non-null parent.
   */
  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    // Lookups run in field order. A break leaves id at the failed ID and skips the constructor, so
    // the error names the first absent view.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.txt_alert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new NotificationBinding((RelativeLayout) rootView, contentLayout, txtAlert,
          txtCancel, txtOk, txtTitle);
    }
    // For example, with content_layout and txt_alert present but txt_cancel absent, the message
    // names txt_cancel and txt_ok is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
