/*
 * Gives typed access to the views of the activity_demo layout: two buttons, two edit texts and two
 * text views. inflate builds the view tree and passes its root to bind. bind looks up each child
 * by id and casts the root to LinearLayout. If any child is missing, bind throws
 * NullPointerException naming it, so every field of a returned binding is non-null.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDecrypt;

  @NonNull
  public final Button btnEncrypt;

  @NonNull
  public final EditText etEncryptedString;

  @NonNull
  public final EditText etSimpleString;

  @NonNull
  public final TextView txtDecryptedString;

  @NonNull
  public final TextView txtEncryptedString;

  /**
   * The root has no public field of its own and is reachable only through getRoot. bind never
   * looks up the root by id, only the six children.
   */
  private ActivityDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnDecrypt,
      @NonNull Button btnEncrypt, @NonNull EditText etEncryptedString,
      @NonNull EditText etSimpleString, @NonNull TextView txtDecryptedString,
      @NonNull TextView txtEncryptedString) {
    this.rootView = rootView;
    this.btnDecrypt = btnDecrypt;
    this.btnEncrypt = btnEncrypt;
    this.etEncryptedString = etEncryptedString;
    this.etSimpleString = etSimpleString;
    this.txtDecryptedString = txtDecryptedString;
    this.txtEncryptedString = txtEncryptedString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the returned root stands alone until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. The view is added
    // below only on request, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order. The first null breaks out of the block before later ids are
      // checked, leaving id set to the view that was missing.
      id = R.id.btn_decrypt;
      Button btnDecrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrypt == null) {
        break missingId;
      }

      id = R.id.btn_encrypt;
      Button btnEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnEncrypt == null) {
        break missingId;
      }

      id = R.id.et_encrypted_string;
      EditText etEncryptedString = ViewBindings.findChildViewById(rootView, id);
      if (etEncryptedString == null) {
        break missingId;
      }

      id = R.id.et_simple_string;
      EditText etSimpleString = ViewBindings.findChildViewById(rootView, id);
      if (etSimpleString == null) {
        break missingId;
      }

      id = R.id.txt_decrypted_string;
      TextView txtDecryptedString = ViewBindings.findChildViewById(rootView, id);
      if (txtDecryptedString == null) {
        break missingId;
      }

      id = R.id.txt_encrypted_string;
      TextView txtEncryptedString = ViewBindings.findChildViewById(rootView, id);
      if (txtEncryptedString == null) {
        break missingId;
      }

      // The root is cast only here, after all six children were found. A root that is not a
      // LinearLayout therefore fails with ClassCastException at this line, not earlier.
      return new ActivityDemoBinding((LinearLayout) rootView, btnDecrypt, btnEncrypt,
          etEncryptedString, etSimpleString, txtDecryptedString, txtEncryptedString);
    }
    // Reached only by a break. The message carries the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
