package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.camera.ex1.ProcessVideoMainActivity;

/**
 * {@link AudioSelectListener} that applies the selected audio to the activity
 * @see AudioSelectListener#onInfoReceived(AudioInfo)
 */
public final class ProcessResultListener implements AudioSelectListener {

    final ProcessVideoMainActivity activity;

    public ProcessResultListener(ProcessVideoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfoReceived(AudioInfo audioInfo) {
        // Null info or an empty name is ignored, leaving selection, button text and cancel view
        // unchanged.
        if (audioInfo != null) {
            if (!TextUtils.isEmpty(audioInfo.name)) {
                ProcessVideoMainActivity.setSelectedAudio(activity, audioInfo);
                ProcessVideoMainActivity.getAudioButton(activity).setText(audioInfo.name);
                // A non-empty audio asset path makes the countdown take the audio-mixing branch.
                ProcessVideoMainActivity.setAudioAssetPath(activity, audioInfo.path);
                View cancelView = ProcessVideoMainActivity.getCancelView(activity);
                cancelView.setVisibility(View.VISIBLE);
            }
        }
    }
}
