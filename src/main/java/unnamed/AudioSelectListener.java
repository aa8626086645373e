/*
 * Callback through which the picker hands over the track the user confirmed.
 */
package unnamed;

/**
 * Receives the audio that the picker dialog confirms.
 */
public interface AudioSelectListener {
    void onInfoReceived(AudioInfo audioInfo);
}
