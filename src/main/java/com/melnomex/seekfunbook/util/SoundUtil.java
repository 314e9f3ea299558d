/*
 * Plays short sound resources through one shared SoundPool that is created when first needed, with
 * up to ten streams on the music stream. A global switch turns play into a no-op, and release
 * frees the pool so the next play builds a new one.
 */
package com.melnomex.seekfunbook.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundUtil {

    private static boolean enabled = true;


    private static SoundPool soundPool;

    public static void release() {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = null;
    }


    public static void play(Context context, int resourcesId) {
        if (!enabled) {
            return;
        }

        if (soundPool == null) {
            // Ten streams on STREAM_MUSIC. The last argument is the sample-rate quality value the
            // SoundPool constructor takes.
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        }

        // Each call loads the resource again. The replaced listener plays the sample whose load
        // finished at full volume with no loop, ignoring the load status.
        soundPool.load(context, resourcesId, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPool.play(i, 1, 1, 1, 0, 1);

            }
        });
    }

    /**
     * Turning sound off only stops later plays and does not release the pool.
     */
    public static void setEnabled(boolean enabled) {
        SoundUtil.enabled = enabled;
    }
}
