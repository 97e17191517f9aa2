package sg.raldavan.users.activity.applycoupon.ui;

import android.os.Bundle;
import android.widget.EditText;

import sg.raldavan.users.R;
import sg.raldavan.users.activity.ApplyCoupon;
import sg.raldavan.users.utils.Constant;

/**
 * The cart's coupon screen is the ApplyCoupon screen (list of coupons; a tap returns its
 * "coupon_code"). The code typed in its promo field is returned the same way.
 */
public class ApplyCouponActivity extends ApplyCoupon {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText et_promo_code = findViewById(R.id.et_promo_code);
        findViewById(R.id.textViewApplyPromo).setOnClickListener(v -> {
            String code = et_promo_code.getText().toString().trim();
            if (code.isEmpty()) {
                Constant.showSnackBar(this, getString(R.string.promo_code_field_is_empty));
            } else {
                setResult(RESULT_OK, getIntent().putExtra("coupon_code", code));
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
    }
}
