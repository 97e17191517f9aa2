/*
 * Builds an AlertDialog around two NumberPickers, one showing month names and one showing years.
 * The starting values are clamped into each picker's range. The chosen pair goes to the listener
 * only when OK is pressed; Cancel just closes the dialog.
 */
package sg.raldavan.users.custom.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import sg.raldavan.users.databinding.MonthYearPickerBinding;

/**
 * Lets the user pick a month and a year (for a card's expiry date), from the current year up to
 * 20 years ahead. The month given to and reported by it is 0-based, as in Calendar.
 */
public class SimpleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    /**
     * With current year Y the year picker runs from Y to Y+20, which is 21 choices.
     */
    private static final int YEARS_AHEAD = 20;
    private final MonthYearPickerBinding binding;
    private final OnDateSetListener listener;

    public SimpleDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear) {
        super(context);
        this.listener = listener;
        binding = MonthYearPickerBinding.inflate(LayoutInflater.from(context));
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        binding.month.setMinValue(0);
        binding.month.setMaxValue(11);
        // Short month names for the device locale; copyOf keeps 12 because Java's array carries a
        // 13th entry, which is empty for the Gregorian calendar.
        binding.month.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols(Locale.getDefault()).getShortMonths(), 12));
        // Out-of-range months are clamped, so -1 opens at index 0 and 14 opens at 11.
        binding.month.setValue(Math.max(0, Math.min(11, monthOfYear)));
        binding.year.setMinValue(currentYear);
        binding.year.setMaxValue(currentYear + YEARS_AHEAD);
        // Years are clamped the same way, so a past year opens at the current year.
        binding.year.setValue(Math.max(currentYear, Math.min(currentYear + YEARS_AHEAD, year)));
        // Without wrapping, scrolling past the last year stops there instead of jumping back to
        // the first.
        binding.year.setWrapSelectorWheel(false);
        setView(binding.getRoot());
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            // Clearing focus commits a value typed into a picker's text field before it is read.
            binding.month.clearFocus();
            binding.year.clearFocus();
            // Year first, then the 0-based month, in OnDateSetListener's order.
            listener.onDateSet(binding.year.getValue(), binding.month.getValue());
        }
    }

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }
}
