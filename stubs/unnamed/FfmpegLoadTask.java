// Stand-in for the ffmpeg library's load task: copies the binary for the ABI out of the assets and
// makes it runnable.
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Unlike the library's load task, which reports success or failure, this stub calls only onStop,
 * whether or not the binary copied.
 */
public final class FfmpegLoadTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final String abi;
    private final ProcessStateCallback callback;

    public FfmpegLoadTask(Context context, String abi, ProcessStateCallback callback) {
        this.context = context;
        this.abi = abi;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File binary = new File(FfmpegBinaryHelper.getFfmpegPath(context));
        try (InputStream in = context.getAssets().open(abi + "/ffmpeg")) {
            Files.copy(in, binary.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            FfmpegLogger.debug("ffmpeg not loaded: " + e);
            return false;
        }
        return binary.setExecutable(true);
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        callback.onStop();
    }
}
