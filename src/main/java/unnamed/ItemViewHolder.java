/*
 * Holds a row's name text, check icon and click area, found once when the row is inflated and kept
 * as the view's tag so later binds skip the lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;

final class ItemViewHolder {
    final TextView nameView;
    final ImageView checkIcon;
    final LinearLayout checkContainer;
    final AudioListAdapter owner;

    public ItemViewHolder(AudioListAdapter owner, View itemView) {
        this.owner = owner;
        nameView = itemView.findViewById(R.id.tvNameAudio);
        checkIcon = itemView.findViewById(R.id.ivChecked);
        checkContainer = itemView.findViewById(R.id.llCheck);
    }
}
