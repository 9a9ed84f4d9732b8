package org.fmod;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for FMOD's audio device, which can't be had here: it plays no sound, it
 * only keeps the context that FMOD is started with and logs under the tag "FMOD".
 */
public class FMODAudioDevice {
    private static Context context;

    public static void init(Context c) {
        context = c;
        Log.i("FMOD", "init " + c.getClass().getSimpleName());
    }

    public static void close() {
        context = null;
        Log.i("FMOD", "close");
    }
}
