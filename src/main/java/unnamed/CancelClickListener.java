/*
 * Closes the picker on click without reporting a choice; dismissal still frees any preview player.
 */
package unnamed;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final AudioPickerDialog dialog;

    CancelClickListener(AudioPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
