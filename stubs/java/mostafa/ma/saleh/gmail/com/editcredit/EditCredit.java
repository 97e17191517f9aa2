// Stand-in for Mostafa-MA-Saleh's EditCredit (not served here): a card-number field grouping digits by four, with a Luhn check.
package mostafa.ma.saleh.gmail.com.editcredit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditCredit extends AppCompatEditText {
    private boolean formatting;

    public EditCredit(Context context) {
        this(context, null);
    }

    public EditCredit(Context context, AttributeSet attrs) {
        // This stub shows no card-brand logo, whereas the library works out the brand from the
        // number and shows its logo in the field.
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) grouped.append(' ');
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    public String getTextWithoutSeparator() {
        return getText() == null ? "" : getText().toString().replaceAll("\\D", "");
    }

    /** 13 to 19 digits passing the Luhn checksum. */
    public boolean isCardValid() {
        String n = getTextWithoutSeparator();
        if (n.length() < 13 || n.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
