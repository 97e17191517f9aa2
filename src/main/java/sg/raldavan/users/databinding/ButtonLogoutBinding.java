/*
 * Binds the button_logout layout, whose root is a LinearLayout, to ten typed child references.
 * Either inflate overload inflates that resource and passes its root to bind. bind looks up each
 * child id in turn and throws as soon as one is missing, so a returned binding has all its fields
 * set.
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

import sg.raldavan.users.R;

/**
 * Implements ViewBinding with a LinearLayout root, so getRoot and the cast in bind both use that
 * type.
 */
public final class ButtonLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewLogin;

  /**
   * Found under R.id.contact_layout; the field name is the camel-case form of that id, as are the
   * txt_ fields below.
   */
  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final TextView contactUsLabel;

  @NonNull
  public final TextView textViewVersion;

  @NonNull
  public final TextView textViewVersionLabel;

  /**
   * Despite the txt prefix, txtChat, txtContactCall and txtContactEmail are typed ImageView, so
   * TextView methods are not available on them; txtLogin and txtLogout are TextViews.
   */
  @NonNull
  public final ImageView txtChat;

  @NonNull
  public final ImageView txtContactCall;

  @NonNull
  public final ImageView txtContactEmail;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtLogout;

  /**
   * Private; bind is its only caller and passes the cast root first, then the children in the same
   * order as the fields are declared.
   */
  private ButtonLogoutBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewLogin,
      @NonNull LinearLayout contactLayout, @NonNull TextView contactUsLabel,
      @NonNull TextView textViewVersion, @NonNull TextView textViewVersionLabel,
      @NonNull ImageView txtChat, @NonNull ImageView txtContactCall,
      @NonNull ImageView txtContactEmail, @NonNull TextView txtLogin, @NonNull TextView txtLogout) {
    this.rootView = rootView;
    this.cardViewLogin = cardViewLogin;
    this.contactLayout = contactLayout;
    this.contactUsLabel = contactUsLabel;
    this.textViewVersion = textViewVersion;
    this.textViewVersionLabel = textViewVersionLabel;
    this.txtChat = txtChat;
    this.txtContactCall = txtContactCall;
    this.txtContactEmail = txtContactEmail;
    this.txtLogin = txtLogin;
    this.txtLogout = txtLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null; the inflater is never told to attach, so
   * root is the inflated view and not the parent.
   */
  @NonNull
  public static ButtonLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; if it is of another type, the cast at the
   * return fails with a ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ButtonLogoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a null result breaks out of this block, id names
    // the view that was missing.
    missingId: {
      id = R.id.cardViewLogin;
      CardView cardViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLogin == null) {
        break missingId;
      }

      // Example: if R.id.cardViewLogin resolves but R.id.contact_layout does not, the break leaves
      // id set to R.id.contact_layout and the message carries its full resource name.
      id = R.id.contact_layout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contactUsLabel;
      TextView contactUsLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLabel == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.textViewVersionLabel;
      TextView textViewVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersionLabel == null) {
        break missingId;
      }

      id = R.id.txt_chat;
      ImageView txtChat = ViewBindings.findChildViewById(rootView, id);
      if (txtChat == null) {
        break missingId;
      }

      id = R.id.txt_contact_call;
      ImageView txtContactCall = ViewBindings.findChildViewById(rootView, id);
      if (txtContactCall == null) {
        break missingId;
      }

      id = R.id.txt_contact_email;
      ImageView txtContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtContactEmail == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      TextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      return new ButtonLogoutBinding((LinearLayout) rootView, cardViewLogin, contactLayout,
          contactUsLabel, textViewVersion, textViewVersionLabel, txtChat, txtContactCall,
          txtContactEmail, txtLogin, txtLogout);
    }
    // Reached only through a break; getResourceName turns the numeric id into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
