/*
 * Callbacks from SingleChoiceBottomSheet: the chosen index on OK, and a notice whenever the sheet
 * closes.
 */
package sg.raldavan.users.bottomsheet;

public interface SingleChoiceItemInterface {
    void onOkClicked(int selectedItem);

    void onDismiss();
}
