/*
 * Image view that paints its bitmap through a BitmapShader, so only a disc is filled, and can draw
 * a border ring on the same circle. setImageBitmap builds the shader, and the setters store values
 * and call invalidate to redraw. onDraw scales the shader to the current view size and picks the
 * radius. When there is no bitmap, or the view has no size yet, drawing falls back to the plain
 * ImageView.
 */
package messenger.free.call.chat.social.modules.browser.animation.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * Draws its bitmap clipped to a circle of drawableRadius around the view centre, with an optional
 * border. CircleTransition animates drawableRadius by name.
 */
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set to stroke style in the constructor, so the border is drawn as a ring, not a filled disc.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap bitmap;
    private int borderWidth;
    private int borderColor = Color.BLACK;
    /**
     * A negative value means half the smaller side of the view.
     */
    private float drawableRadius = -1;

    public CircleImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        // A null bitmap clears the shader, and onDraw then returns early before reading it.
        bitmapPaint.setShader(bm == null ? null : new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setDrawableRadius(float drawableRadius) {
        this.drawableRadius = drawableRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning here also avoids calling getShader on a null shader and dividing by a zero
        // size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // The bitmap is stretched over the whole view, then only the circle is painted.
        shaderMatrix.setScale((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        // Set on every draw because the view size can change. For example, a 100x100 bitmap in a
        // 200x100 view gets scales of 2 and 1.
        bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 200x100 view with the default -1 gets radius 50, touching the top and bottom
        // edges; an explicit 120 extends past them and is clipped by the view.
        float radius = drawableRadius < 0 ? Math.min(cx, cy) : drawableRadius;
        canvas.drawCircle(cx, cy, radius, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            // The stroke is centred on the circle's edge, so half the border width lies outside
            // the image radius.
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, radius, borderPaint);
        }
    }
}
