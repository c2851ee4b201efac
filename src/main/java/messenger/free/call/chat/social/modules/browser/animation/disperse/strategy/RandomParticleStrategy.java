/*
 * Builds a particle grid with one particle per 15 px cell of the bounds. Each particle takes the
 * colour of one sampled bitmap pixel and gets random size, speed, sideways velocity, curve and
 * start point. A copy of the bounds is stored in a field, and createParticle reads it, so
 * buildParticleGrid must set it first.
 */
package messenger.free.call.chat.social.modules.browser.animation.disperse.strategy;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Random;

import messenger.free.call.chat.social.modules.browser.animation.disperse.ScreenshotUtils;
import messenger.free.call.chat.social.modules.browser.animation.particles.shapes.BubbleParticle;
import messenger.free.call.chat.social.modules.browser.animation.particles.shapes.Particle;

public class RandomParticleStrategy extends DisperseStrategy {
    /**
     * These constants are dp values converted to pixels once, at class load, using the system
     * density.
     */
    public static final float largestMaxRadius = ScreenshotUtils.dpToPx(5);
    public static final float jitterRange = ScreenshotUtils.dpToPx(20);
    public static final float minRadius = ScreenshotUtils.dpToPx(2);
    public static final float smallestMaxRadius = ScreenshotUtils.dpToPx(1);
    private Rect bounds;

    @Override
    public Particle[][] buildParticleGrid(Bitmap bitmap, Rect bounds) {
        this.bounds = new Rect(bounds);
        final Particle[][] particles;
        int width = bounds.width();
        int height = bounds.height();
        final Random random = new Random();

        // A 150x90 bounds gives 10 cols by 6 rows, so 60 particles; a side under 15 px still gets
        // one cell, so the division below never divides by 0.
        int cellSize = 15;
        int cols = Math.max(1, width / cellSize);
        int rows = Math.max(1, height / cellSize);

        // Sampling steps scale from screen cells to bitmap pixels. For example, a 150 px wide
        // bitmap with 10 columns is sampled at x = 0, 15, …, 135, and if the bitmap is narrower
        // than the column count, cellWidth is 0 and every sample comes from column 0.
        int cellWidth = bitmap.getWidth() / cols;
        int cellHeight = bitmap.getHeight() / rows;

        particles = new Particle[rows][cols];

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                int pixel = bitmap.getPixel(cellWidth * j, cellHeight * i);
                float x = bounds.left + j * cellSize;
                float y = bounds.top + i * cellSize;

                particles[i][j] = createParticle(pixel, random);

            }
        }

        return particles;
    }

    private Particle createParticle(int pixel, Random random) {
        BubbleParticle particle=new BubbleParticle(pixel, 0, 0);
        particle.bubbleColor=pixel;
        particle.radius=minRadius;
        // About one particle in five gets a max radius between 2 dp and 5 dp; the others get one
        // between 1 dp and 2 dp.
        if(random.nextFloat()<0.2f) {
            particle.maxRadius=minRadius +(largestMaxRadius- minRadius)*random.nextFloat();
        } else {
            particle.maxRadius=smallestMaxRadius+(minRadius- smallestMaxRadius)*random.nextFloat();
        }
        // One draw of r sets both speed and sideways-velocity choices. Below 0.2, both keep their
        // base values. From 0.2 to 0.8, speed rises by up to 20 % and vX is scaled by 0.6. At 0.8
        // and above, speed rises the same way and vX is scaled by 0.3.
        float r=random.nextFloat();
        // Base speed is 0.2 to 0.38 times the bounds height; for a height of 90 px, that is 18 to
        // 34.2.
        particle.speed=bounds.height()*(0.2f+0.18f*random.nextFloat());
        particle.speed= r < 0.2f ? particle.speed : (particle.speed + particle.speed*0.2f*random.nextFloat());
        // Base vX lies within ±0.9 times the bounds height, which is -81 to 81 for a height of 90
        // px.
        particle.vX=bounds.height()*(random.nextFloat()-0.5f)*1.8f;
        particle.vX= r < 0.2f ? particle.vX : (r < 0.8f ? particle.vX*0.6f : particle.vX*0.3f);
        // Divides by vX, so a value near zero gives very large vertical speed and
        // gravity.
        particle.slope=particle.speed*4f/particle.vX;
        // For example, with speed 20 and vX 40, slope is 2 and gravity is -0.05.
        particle.gravity=-particle.slope/particle.vX;
        // Every particle starts within ±10 dp of the bounds centre on each axis, whichever grid
        // cell supplied its colour.
        particle.originX=particle.centerX=bounds.centerX()+ jitterRange *(random.nextFloat()-0.5f);
        particle.originY = particle.centerY = bounds.centerY() + jitterRange * (random.nextFloat() - 0.5f);
        // ts is drawn from 0 to 0.14 and te from 0 to 0.4.
        particle.ts=0.14f*random.nextFloat();
        particle.te=0.4f*random.nextFloat();
        particle.alpha=1f;

        return particle;
    }
}
