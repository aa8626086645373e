package unnamed;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    final AudioPickerDialog dialog;

    DismissListener(AudioPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The player is stopped if playing and released, and the field is cleared, so the next tap
        // creates a new one.
        if (dialog.mediaPlayer != null) {
            if (dialog.mediaPlayer.isPlaying()) {
                dialog.mediaPlayer.stop();
            }
            dialog.mediaPlayer.release();
        }
        dialog.mediaPlayer = null;
    }
}
