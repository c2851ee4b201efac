/*
 * Abstract hook that turns a captured bitmap and its on-screen bounds into the rows-by-columns
 * particle grid that DisperseAnimator renders.
 */
package messenger.free.call.chat.social.modules.browser.animation.disperse.strategy;

import android.graphics.Bitmap;
import android.graphics.Rect;

import messenger.free.call.chat.social.modules.browser.animation.particles.shapes.Particle;

public abstract class DisperseStrategy {
    public abstract Particle[][] buildParticleGrid(Bitmap bitmap, Rect bounds);

}
