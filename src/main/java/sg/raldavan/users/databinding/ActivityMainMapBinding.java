/*
 * Gives typed access to twelve child views of the activity_main_map layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree from that layout and passes it to
 * bind. bind can also be used alone on a tree inflated elsewhere; it finds each required child by
 * id and only then calls the private constructor. All fields are final and set once, so a binding
 * keeps pointing at the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.BoldTextView;

public final class ActivityMainMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final TextView labelEstimateArrival;

  @NonNull
  public final LinearLayout llCustomerSupport;

  @NonNull
  public final LinearLayout llEstimateLayout;

  @NonNull
  public final LinearLayout llMapLayout;

  /**
   * Bound from the id ll__map_layout, with two underscores, which is a different id from the
   * ll_map_layout behind llMapLayout.
   */
  @NonNull
  public final LinearLayout llMapLayout1;

  @NonNull
  public final LinearLayout llOrderDelivered;

  /**
   * The view under txt_customer_support must be a BoldTextView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final BoldTextView txtCustomerSupport;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtOrderDelivered;

  @NonNull
  public final TextView txtOrderId;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCall,
      @NonNull ImageView imgChat, @NonNull TextView labelEstimateArrival,
      @NonNull LinearLayout llCustomerSupport, @NonNull LinearLayout llEstimateLayout,
      @NonNull LinearLayout llMapLayout, @NonNull LinearLayout llMapLayout1,
      @NonNull LinearLayout llOrderDelivered, @NonNull BoldTextView txtCustomerSupport,
      @NonNull TextView txtDuration, @NonNull TextView txtOrderDelivered,
      @NonNull TextView txtOrderId) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.imgChat = imgChat;
    this.labelEstimateArrival = labelEstimateArrival;
    this.llCustomerSupport = llCustomerSupport;
    this.llEstimateLayout = llEstimateLayout;
    this.llMapLayout = llMapLayout;
    this.llMapLayout1 = llMapLayout1;
    this.llOrderDelivered = llOrderDelivered;
    this.txtCustomerSupport = txtCustomerSupport;
    this.txtDuration = txtDuration;
    this.txtOrderDelivered = txtOrderDelivered;
    this.txtOrderId = txtOrderId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent then only
    // supplies layout params, inflate returns the layout's own root instead of parent, and the
    // addView below does the attaching once.
    View root = inflater.inflate(R.layout.activity_main_map, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found; when several are missing, only the first in this order, starting at img_call, is
    // reported.
    missingId: {
      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_chat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.label_estimate_arrival;
      TextView labelEstimateArrival = ViewBindings.findChildViewById(rootView, id);
      if (labelEstimateArrival == null) {
        break missingId;
      }

      id = R.id.ll_customer_support;
      LinearLayout llCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerSupport == null) {
        break missingId;
      }

      id = R.id.ll_estimate_layout;
      LinearLayout llEstimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEstimateLayout == null) {
        break missingId;
      }

      id = R.id.ll_map_layout;
      LinearLayout llMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMapLayout == null) {
        break missingId;
      }

      id = R.id.ll__map_layout;
      LinearLayout llMapLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llMapLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_order_delivered;
      LinearLayout llOrderDelivered = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDelivered == null) {
        break missingId;
      }

      id = R.id.txt_customer_support;
      BoldTextView txtCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerSupport == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_order_delivered;
      TextView txtOrderDelivered = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderDelivered == null) {
        break missingId;
      }

      id = R.id.txt_order_id;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view message.
      return new ActivityMainMapBinding((LinearLayout) rootView, imgCall, imgChat,
          labelEstimateArrival, llCustomerSupport, llEstimateLayout, llMapLayout, llMapLayout1,
          llOrderDelivered, txtCustomerSupport, txtDuration, txtOrderDelivered, txtOrderId);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
