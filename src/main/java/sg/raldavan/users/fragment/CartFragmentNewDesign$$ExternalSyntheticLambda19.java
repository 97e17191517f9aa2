/*
 * Click listener that captures a cart fragment, a layout inflater, two text views and a string
 * when it is built, then on each click passes them with the clicked view to one of the fragment's
 * cart-response handlers.
 */
package sg.raldavan.users.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class CartFragmentNewDesign$$ExternalSyntheticLambda19 implements View.OnClickListener {

    final public sg.raldavan.users.fragment.CartFragmentNewDesign
    cartFragment ;

    final public String text;

    final public android.widget.TextView
            textView;
final public android.widget.TextView textView1;
final public LayoutInflater inflater;


    public CartFragmentNewDesign$$ExternalSyntheticLambda19(CartFragmentNewDesign cartFragmentNewDesign, LayoutInflater inflater, TextView textView, TextView textView1, String str) {
        this.cartFragment = cartFragmentNewDesign;
        this.inflater=inflater;
        this.textView=textView;
        this.textView1=textView1;

        this.text= str ;
    }


    @Override
    public final void onClick(View view) {
        // Argument order differs from the constructor: inflater, both text views, then the string,
        // then the clicked view.
        this.cartFragment._lambda$parseCartResponse$10$sg_raldavan_users_fragment_CartFragmentNewDesign(this.inflater, this.textView, this.textView1, this.text, view);
    }
}
