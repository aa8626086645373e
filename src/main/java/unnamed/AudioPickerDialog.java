/*
 * A dialog that lists bundled audio clips under three radio tabs, previews a tapped clip and
 * reports the chosen one on OK. Its package-private fields are shared with the listeners: the tab
 * listener and adapter replace the list, row listeners set currentItem and mediaPlayer, and the
 * dismiss listener frees the player.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;

public class AudioPickerDialog extends BaseDialog {

    final ListView audioListView;
    private final RadioGroup rdoGroupInfoMusic;
    final RadioButton rdoBtnMoods;
    final RadioButton rdoBtnKoreans;
    final RadioButton rdoBtnVietnamese;
    private final TextView tvOk, tvCancel;
    AudioListAdapter adapter;
    /**
     * At most one preview player exists, and null means none; every path that replaces or clears
     * it stops and releases the old one first.
     */
    MediaPlayer mediaPlayer;
    AudioInfo currentItem;
    public AudioSelectListener listener;

    static final String TAG = AudioPickerDialog.class.getName();

    public AudioPickerDialog(Context context) {
        super(context);
        this.getWindow()
                .setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        rdoGroupInfoMusic = this.findViewById(R.id.rdoGroup);
        rdoBtnMoods = this.findViewById(R.id.rdobTab1);
        rdoBtnKoreans = this.findViewById(R.id.rdobTab2);
        rdoBtnVietnamese = this.findViewById(R.id.rdobTab3);
        // Checked before the tab listener is attached, so no change event fires; the adapter is
        // filled with the matching default list directly instead.
        rdoBtnMoods.setChecked(true);
        audioListView = this.findViewById(R.id.lvListAudio);
        tvOk = this.findViewById(R.id.tvOK);
        tvCancel = this.findViewById(R.id.tvCancel);
        adapter = new AudioListAdapter(this, context, AudioInfo.getDefault());
        audioListView.setAdapter(adapter);
        tvCancel.setOnClickListener(new CancelClickListener(this));
        tvOk.setOnClickListener(new ConfirmClickListener(this));
        this.setOnDismissListener(new DismissListener(this));
        tvCancel.setOnClickListener(new CancelAndReleaseClickListener(this));
        rdoGroupInfoMusic.setOnCheckedChangeListener(new TabCheckedListener(this));
    }
}
