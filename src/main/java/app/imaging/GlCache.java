package app.imaging;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Both cache dimensions get the same value, so the cache is square.
 */
public final class GlCache {

    public static ImageSize cache;

    // cache sized to the GL maximum texture size, but never below 2048
    static {
        int maxSize = 2048;
        int[] buffer = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, buffer, 0);

        // If the query leaves the buffer untouched, glMaxSize stays 0 and Math.max keeps the 2048
        // floor.
        int glMaxSize = buffer[0];
        maxSize = Math.max(glMaxSize, maxSize);

        cache = new ImageSize(maxSize, maxSize);
    }
}
