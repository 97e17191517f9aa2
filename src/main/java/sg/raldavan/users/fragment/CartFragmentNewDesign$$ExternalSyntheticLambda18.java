/*
 * Click listener that captures a cart fragment, an int position, a JSON object and two strings
 * when it is built, then on each click passes them with the clicked view to one of the fragment's
 * cart-response handlers.
 */
package sg.raldavan.users.fragment;

import android.view.View;

import org.json.JSONObject;

public final class CartFragmentNewDesign$$ExternalSyntheticLambda18 implements View.OnClickListener {

    final public sg.raldavan.users.fragment.CartFragmentNewDesign
    cartFragment ;

    final public int position;

    final public org.json.JSONObject
    jsonObject;
final public String allId,allValue;

    public CartFragmentNewDesign$$ExternalSyntheticLambda18(
            CartFragmentNewDesign cartFragmentNewDesign,
            int i,
            JSONObject jSONObject,
            String str,  String str1) {
        this.cartFragment = cartFragmentNewDesign;
        this.position = i;
        this.jsonObject = jSONObject;
        this.allId=str;
        this.allValue=str1;
    }

    @Override
    public final void onClick(View view) {
        // The captured values are fixed at construction, so every click reports the same position
        // and data.
        this.cartFragment._lambda$parseCartResponse$6$sg_raldavan_users_fragment_CartFragmentNewDesign(this.position, this.jsonObject, this.allId, this.allValue, view);
    }
}
