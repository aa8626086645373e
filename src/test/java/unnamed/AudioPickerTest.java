/*
 * Tests the audio picker dialog that the main screen's tvGetAudio label opens: three tabs that
 * refill one list, a tap to preview, OK to pick and Cancel to drop. Every MediaPlayer source
 * reports 1.5 s, so previews prepare and can be run to completion by advancing the looper. Helpers
 * open the dialog, build list rows on demand and idle after a click. The tests then read the
 * dialog's adapter and player fields, and the main screen's label and stored asset path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;
import com.camera.ex1.AppRunner;
import com.camera.ex1.ProcessVideoMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioPickerTest {
    private ProcessVideoMainActivity activity;
    private TextView getAudio;
    private View cancelGet;

    @Before
    public void start() throws Exception {
        // Set before the activity starts, so every source, the bundled tracks included, prepares
        // with a 1500 ms duration and no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        activity = (ProcessVideoMainActivity) AppRunner.startLauncher().get();
        getAudio = activity.findViewById(R.id.tvGetAudio);
        cancelGet = activity.findViewById(R.id.tvCancelGet);
    }

    /**
     * Tapping the label must show a new AudioPickerDialog, taken as the latest dialog.
     */
    private AudioPickerDialog open() {
        getAudio.performClick();
        AudioPickerDialog dialog = (AudioPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Rows are created only by populateItems, so this runs it on every call before taking the row
     * at the given position.
     */
    private static View row(AudioPickerDialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.lvListAudio);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * Idles after the click, so work the click posts has run before the next check.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsFillTheList() {
        AudioPickerDialog dialog = open();
        // Moods is checked on open, and the list shows the four tracks of AudioInfo.getDefault.
        assertTrue(dialog.rdoBtnMoods.isChecked());
        assertEquals(AudioInfo.getDefault().size(), dialog.adapter.getCount());
        ((RadioButton) dialog.findViewById(R.id.rdobTab2)).setChecked(true);
        // Checking a tab refills the same adapter: 23 tracks on the second tab, starting with
        // korea/Aloha-1.mp3, and 62 on the third.
        assertEquals(23, dialog.adapter.getCount());
        assertEquals("korea/Aloha-1.mp3", ((AudioInfo) dialog.adapter.getItem(0)).path);
        ((RadioButton) dialog.findViewById(R.id.rdobTab3)).setChecked(true);
        assertEquals(62, dialog.adapter.getCount());
        ((RadioButton) dialog.findViewById(R.id.rdobTab1)).setChecked(true);
        // Going back to the first tab restores the Moods list, starting with Funny.
        assertEquals("moods/Funny.mp3", ((AudioInfo) dialog.adapter.getItem(0)).path);
    }

    @Test
    public void tapPreviewsAndOkPicksTheTrack() throws Exception {
        AudioPickerDialog dialog = open();
        ((RadioButton) dialog.findViewById(R.id.rdobTab2)).setChecked(true);
        // Tapping row 1 selects it, marks it with the checked icon and starts a preview player.
        row(dialog, 1).performClick();
        assertEquals(1, dialog.adapter.selectedPosition);
        assertEquals(R.mipmap.ic_checked,
                shadowOf(((ImageView) row(dialog, 1).findViewById(R.id.ivChecked)).getDrawable()).getCreatedFromResId());
        // Kept so the same player can still be checked after the dialog closes.
        ShadowMediaPlayer preview = shadowOf(dialog.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, preview.getState());

        // OK closes the dialog and releases the preview, which the END state shows.
        click(dialog.findViewById(R.id.tvOK));
        assertFalse(dialog.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, preview.getState());
        // The label shows the track's name, not its path, while the stored asset path keeps the
        // folder.
        assertEquals("Aloha-2.mp3", getAudio.getText().toString());
        assertEquals(View.VISIBLE, cancelGet.getVisibility());
        assertEquals("korea/Aloha-2.mp3", ProcessVideoMainActivity.getAudioAssetPath(activity));

        // Cancel on the main screen drops the pick: the path is cleared, the cancel label is
        // hidden and the default text returns.
        cancelGet.performClick();
        assertNull(ProcessVideoMainActivity.getAudioAssetPath(activity));
        assertEquals(View.GONE, cancelGet.getVisibility());
        assertEquals("Choose audio add to video", getAudio.getText().toString());
    }

    @Test
    public void tapAfterAPreviewEndedReleasesIt() {
        AudioPickerDialog dialog = open();
        row(dialog, 0).performClick();
        ShadowMediaPlayer ended = shadowOf(dialog.mediaPlayer);
        // Two seconds is longer than the 1.5 s track, so the preview completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, ended.getState());
        // Tapping another row releases the completed player instead of reusing it.
        row(dialog, 1).performClick();
        assertEquals(ShadowMediaPlayer.State.END, ended.getState());
    }

    @Test
    public void cancelOrOkWithoutATapChangesNothing() {
        AudioPickerDialog dialog = open();
        row(dialog, 0).performClick();
        // After a preview has started, Cancel closes the dialog and sets its player field to null.
        click(dialog.findViewById(R.id.tvCancel));
        assertFalse(dialog.isShowing());
        assertNull(dialog.mediaPlayer);
        // A freshly opened dialog confirmed without a tap leaves the main screen as it was.
        click(open().findViewById(R.id.tvOK));
        assertEquals("Choose audio add to video", getAudio.getText().toString());
        assertNull(ProcessVideoMainActivity.getAudioAssetPath(activity));
        assertEquals(View.GONE, cancelGet.getVisibility());
    }
}
