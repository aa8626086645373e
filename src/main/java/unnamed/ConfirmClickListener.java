/*
 * Dismisses the picker, then reports the last tapped item to the listener; switching tabs does not
 * clear that item.
 */
package unnamed;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final AudioPickerDialog dialog;

    ConfirmClickListener(AudioPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        dialog.listener.onInfoReceived(dialog.currentItem);
    }
}
