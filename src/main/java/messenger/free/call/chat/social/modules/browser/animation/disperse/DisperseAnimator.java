/*
 * A ValueAnimator running from 0 to 1 over 1024 ms that owns a particle grid built once by a
 * DisperseStrategy from a captured bitmap and its bounds. The host view calls draw on every frame.
 * While the animator is started, each particle is rendered at the current fraction and the host is
 * invalidated again, so frames keep coming until the animation ends.
 */
package messenger.free.call.chat.social.modules.browser.animation.disperse;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import messenger.free.call.chat.social.modules.browser.animation.disperse.strategy.DisperseStrategy;
import messenger.free.call.chat.social.modules.browser.animation.particles.shapes.Particle;

public class DisperseAnimator extends ValueAnimator {
    private DisperseStrategy strategy;
    private Paint paint;
    private Particle[][] particles;
    private View view;

    public DisperseAnimator(View view, Bitmap bitmap, Rect bounds, DisperseStrategy strategy) {
        this.strategy = strategy;
        paint = new Paint();
        this.view = view;

        // The animated value is the fraction of the effect from 0 to 1 that every particle
        // receives in render.
        setFloatValues(0f, 1f);
        setDuration(1024);

        particles = this.strategy.buildParticleGrid(bitmap, bounds);
    }

    public void draw(Canvas canvas) {
        // Once the animator is no longer started, nothing is drawn and no further invalidate is
        // requested, so the overlay stops redrawing itself.
        if (isStarted()) {
            for (Particle[] particleRow : particles)
                for (Particle particle : particleRow)
                    particle.render(canvas, paint, (float) getAnimatedValue());

            view.invalidate();
        }
    }

    @Override
    public void start() {
        super.start();
        // Requests the first frame; after that, draw keeps the redraw loop going.
        view.invalidate();
    }
}
