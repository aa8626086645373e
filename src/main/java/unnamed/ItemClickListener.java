/*
 * Handles a tap on a row: moves the check mark there, records the row's item as the dialog's
 * current choice and plays that clip from the app's assets in a fresh player after releasing any
 * earlier one.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final AudioListAdapter adapter;
    final int position;
    final AudioInfo item;

    ItemClickListener(AudioListAdapter adapter, int position, AudioInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            // Redraws every row so the check icon moves; tapping the already checked row skips
            // this yet still restarts playback from the beginning.
            adapter.notifyDataSetChanged();
        }
        AudioPickerDialog dialog = adapter.dialog;
        if (dialog.mediaPlayer != null) {
            if (dialog.mediaPlayer.isPlaying()) {
                dialog.mediaPlayer.stop();
            }
            dialog.mediaPlayer.release();
        }
        dialog.mediaPlayer = null;
        dialog.currentItem = item;
        dialog.mediaPlayer = new MediaPlayer();
        try {
            // openFd can return a descriptor into a larger file, so the start offset and length
            // pick out just this asset; closing it once setDataSource returns is allowed.
            AssetFileDescriptor assetFileDescr = adapter.context.getAssets().openFd(item.path);
            dialog.mediaPlayer.setDataSource(
                    assetFileDescr.getFileDescriptor(), assetFileDescr.getStartOffset(), assetFileDescr.getLength());
            assetFileDescr.close();
            dialog.mediaPlayer.prepare();
            dialog.mediaPlayer.start();
        } catch (Exception e) {
        }
    }
}
