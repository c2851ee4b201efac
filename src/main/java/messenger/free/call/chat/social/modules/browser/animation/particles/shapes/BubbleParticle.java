/*
 * Draws a circular particle that is visible only for its own slice of the shared progress. Within
 * that slice it moves along a parabola from its origin, grows, and fades out at the end. Its
 * public fields are filled in from outside before rendering.
 */
package messenger.free.call.chat.social.modules.browser.animation.particles.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import messenger.free.call.chat.social.modules.browser.animation.disperse.strategy.RandomParticleStrategy;

public class BubbleParticle extends Particle {

    public int bubbleColor;
    public float centerX;
    public float centerY;
    public float alpha;
    public float originX;
    public float originY;
    public float vX;
    public float gravity;
    public float slope;
    public float ts;
    public float te;

    public float radius = 8f;

    public BubbleParticle(int color, float x, float y) {
        super(color, x, y);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        paint.setColor(bubbleColor);
        // The fade factor scales the colour's own alpha, so a half-transparent colour stays at
        // most half opaque.
        paint.setAlpha((int) (alpha * Color.alpha(bubbleColor)));
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    protected void updateState(float ratio) {
        // The window runs from ts to 1 − te. For ts = 0.1, te = 0.1 and ratio 0.7: the scaled
        // ratio is 0.5, per = 0.4 / 0.8 = 0.5, time = 0.7, and alpha is 1.
        ratio = ratio / 1.4f;
        if (ratio < ts || ratio > 1 - te) {
            alpha = 0;
            return;
        }
        float per = (ratio - ts) / (1 - ts - te);
        float time = per * 1.4f;

        // fading out
        if (per > 0.7f) {
            // When per runs from 0.7 to 1, alpha falls linearly from 1 to 0.
            alpha = 1 - (per - 0.7f) / 0.3f;
        }
        // staying
        else {
            alpha = 1;
        }
        // moving
        float moveX = vX * time;
        centerX = originX + moveX;
        // x moves linearly. y rises by slope per unit of x and bends by gravity times x squared.
        centerY = (float) (originY - gravity * Math.pow(moveX, 2)) - moveX * slope;
        // changing
        radius = RandomParticleStrategy.minRadius + (maxRadius - RandomParticleStrategy.minRadius) * time;
    }


    public float maxRadius;
    public float speed;
}
