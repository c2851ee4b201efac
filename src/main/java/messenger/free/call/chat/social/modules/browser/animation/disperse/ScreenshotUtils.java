/*
 * Provides dp-to-pixel conversion using the system display density, and renders a view into a new
 * ARGB_8888 bitmap of its current size. Drawing goes through one shared Canvas, locked while it is
 * in use. Bitmap allocation catches OutOfMemoryError and retries after a GC.
 */
package messenger.free.call.chat.social.modules.browser.animation.disperse;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenshotUtils {
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    private static final Canvas scratchCanvas = new Canvas();

    public static int dpToPx(int dp) {
        // For example, at density 2.75, 5 dp gives 13.75, which rounds to 14 px.
        return Math.round(dp * density);
    }

    public static Bitmap captureView(View view) {
        view.clearFocus();

        // The view's current width and height must both be nonzero, because Bitmap.createBitmap
        // rejects zero sizes with IllegalArgumentException. The retry count of 1 allows one
        // attempt after a GC.
        final Bitmap bitmap = createBitmapSafely(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888, 1);
        if (bitmap != null) {
            // The static canvas is shared by all callers, so the lock keeps two captures from
            // swapping its bitmap at the same time.
            synchronized (scratchCanvas) {
                final Canvas c = scratchCanvas;
                c.setBitmap(bitmap);
                view.draw(c);
                // Detaches the bitmap so the shared canvas keeps no reference to it after the
                // capture.
                c.setBitmap(null);
            }
        }
        return bitmap;
    }

    // Retries after a GC when the allocation runs out of memory; returns null once retries are used up
    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config, int retryCount) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafely(width, height, config, retryCount - 1);
            }
            return null;
        }
    }
}
