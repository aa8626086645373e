/*
 * Backs the picker's ListView with a list of AudioInfo entries and tracks which row is checked.
 * getView binds each recycled row through an ItemViewHolder and gives it an ItemClickListener,
 * which writes selectedPosition and drives the dialog's shared player. setItems swaps the list
 * after releasing that player and clearing the selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;

import java.util.List;

public final class AudioListAdapter extends BaseAdapter {
    Context context;
    private List<AudioInfo> items;
    private LayoutInflater inflater;
    /**
     * Index of the checked row in items, or -1 when no row is checked; it is reset whenever the
     * list is replaced.
     */
    int selectedPosition;
    final AudioPickerDialog dialog;

    public AudioListAdapter(AudioPickerDialog dialog, Context ctx, List<AudioInfo> audioInfos) {
        this.dialog = dialog;
        selectedPosition = -1;
        this.context = ctx;
        this.items = audioInfos;
        this.inflater = LayoutInflater.from(ctx);
    }

    /**
     * The playing clip belongs to the old list, so the player goes first; resetting the selection
     * stops a checked row 3 in one tab from showing row 3 of the next tab as checked.
     */
    public final void setItems(List<AudioInfo> itemsSet) {
        if (dialog.mediaPlayer != null) {
            if (dialog.mediaPlayer.isPlaying()) {
                dialog.mediaPlayer.stop();
            }
            dialog.mediaPlayer.release();
        }
        dialog.mediaPlayer = null;
        selectedPosition = -1;
        this.items = itemsSet;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ItemViewHolder viewHolder;
        if (convertView == null) {
            itemView = inflater.inflate(R.layout.item_audio, null);
            viewHolder = new ItemViewHolder(this, itemView);
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        // A recycled row still shows its previous icon, so the icon is set on every bind, not only
        // after inflating.
        if (selectedPosition == position) {
            viewHolder.checkIcon.setImageResource(R.mipmap.ic_checked);
        } else {
            viewHolder.checkIcon.setImageResource(R.mipmap.ic_uncheck);
        }
        AudioInfo item = items.get(position);
        if (item != null) {
            viewHolder.nameView.setText(item.name);
            // Recreated on each bind because a recycled view may now show another position and
            // item.
            viewHolder.checkContainer.setOnClickListener(new ItemClickListener(this, position, item));
        }
        return itemView;
    }
}
