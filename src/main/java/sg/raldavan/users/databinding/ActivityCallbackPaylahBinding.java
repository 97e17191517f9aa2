/*
 * Gives typed access to the views of one layout resource. inflate builds the view tree and hands
 * its root to bind. bind casts the root to LinearLayout, finds the single required text view and
 * wraps them in an instance. bind throws if the child is absent, so a returned binding always has
 * every field set.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ActivityCallbackPaylahBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityPayUsingPaylah;

  @NonNull
  public final TextView txtStatus;

  private ActivityCallbackPaylahBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityPayUsingPaylah, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.activityPayUsingPaylah = activityPayUsingPaylah;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallbackPaylahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallbackPaylahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a parent only supplies layout params here. The root is added
    // below only on request, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_callback_paylah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallbackPaylahBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is the outer LinearLayout, so this field and rootView hold the same
      // object. A root of another type fails here with ClassCastException.
      LinearLayout activityPayUsingPaylah = (LinearLayout) rootView;

      // id keeps the last looked-up id, so after the break the error names the view that was
      // missing.
      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ActivityCallbackPaylahBinding((LinearLayout) rootView, activityPayUsingPaylah,
          txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
