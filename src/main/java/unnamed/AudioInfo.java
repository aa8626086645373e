/*
 * Pairs a track's row label with its asset path, and builds the fixed four-track Moods list under
 * the moods folder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One bundled track: the row label and the asset path.
 */
public final class AudioInfo {
    /**
     * Label shown in the row, file extension included.
     */
    public final String name;
    public final String path;

    public AudioInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /**
     * The Moods list, shown on the picker's default tab.
     */
    public static List<AudioInfo> getDefault() {
        // Builds a new list on every call, so a caller that changes it does not affect later
        // calls.
        List<AudioInfo> moods = new ArrayList<>();
        moods.add(new AudioInfo("Funny.mp3", "moods/Funny.mp3"));
        moods.add(new AudioInfo("Happy.mp3", "moods/Happy.mp3"));
        moods.add(new AudioInfo("Romantic.mp3", "moods/Romantic.mp3"));
        moods.add(new AudioInfo("Sad.mp3", "moods/Sad.mp3"));
        return moods;
    }
}
