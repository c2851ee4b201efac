/*
 * Base for animated particles. render first lets the subclass update its fields from the progress
 * ratio, then has it draw with the given canvas and paint, so each frame shows the state just
 * computed.
 */
package messenger.free.call.chat.social.modules.browser.animation.particles.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Particle {

    int color;
    float x, y;

    public Particle(int color, float x, float y) {
        this.color = color;
        this.x = x;
        this.y = y;
    }

    public void render(Canvas canvas, Paint paint, float ratio) {
        updateState(ratio);
        drawShape(canvas, paint);
    }

    protected abstract void updateState(float ratio);

    protected abstract void drawShape(Canvas canvas, Paint paint);
}
