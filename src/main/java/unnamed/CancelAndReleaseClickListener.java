/*
 * Dismisses the picker on click; the preview player is released by the dialog's dismiss listener,
 * not here.
 */
package unnamed;

import android.view.View;

final class CancelAndReleaseClickListener implements View.OnClickListener {
    final AudioPickerDialog dialog;

    CancelAndReleaseClickListener(AudioPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
