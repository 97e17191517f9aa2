/*
 * Wraps SimpleDatePickerDialog in a DialogFragment. getInstance stores the year and month in the
 * arguments, so the dialog is rebuilt from them whenever the fragment is recreated. The listener
 * is held only in a field, not in the arguments, so it must be set again on a recreated fragment.
 */
package sg.raldavan.users.custom.datepicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Shows a SimpleDatePickerDialog opened at the given year and 0-based month, and passes the
 * chosen month and year to the listener.
 */
public class SimpleDatePickerDialogFragment extends DialogFragment {
    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private SimpleDatePickerDialog.OnDateSetListener onDateSetListener;

    public static SimpleDatePickerDialogFragment getInstance(int year, int month) {
        SimpleDatePickerDialogFragment fragment = new SimpleDatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(SimpleDatePickerDialog.OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Throws if the fragment was made without getInstance, since only that sets the arguments.
        Bundle args = requireArguments();
        // The field is read at click time, so a listener set after showing still gets the result;
        // if it is null, the result is dropped.
        return new SimpleDatePickerDialog(requireContext(), (year, monthOfYear) -> {
            if (onDateSetListener != null) onDateSetListener.onDateSet(year, monthOfYear);
        }, args.getInt(ARG_YEAR), args.getInt(ARG_MONTH));
    }
}
