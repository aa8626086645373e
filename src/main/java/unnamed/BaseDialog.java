/*
 * Dialog base that removes the title bar and sets the audio picker layout in its constructor, so
 * subclasses can find its views as soon as super returns.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;

/**
 * A dialog with no title whose content is the audio picker's layout, ready for findViewById.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_audio_picker);
    }
}
