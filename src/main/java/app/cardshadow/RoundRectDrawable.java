/*
 * Draws a card background as a filled rounded rect inside its bounds and gives the same rect to
 * the outline, so the shadow cast by the view's elevation follows it. updateBounds keeps an
 * integer rect for the outline and a float copy for drawing, and it runs again on every bounds
 * change. shadowSize and the two padding flags are read only in updateBounds, so after changing
 * them updateBounds must be called for the rect to follow.
 */
package app.cardshadow;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The API 21+ card background: a rounded rect; the view's elevation casts the shadow. */
public class RoundRectDrawable extends Drawable {
    public float radius;
    public float shadowSize;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    public ColorStateList background;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Rect boundsI = new Rect();
    private final RectF boundsF = new RectF();

    public RoundRectDrawable(ColorStateList background, float radius) {
        this.radius = radius;
        this.setBackground(background);
    }

    public void setBackground(ColorStateList background) {
        this.background = background;
        // The paint color is picked here for the drawable's current state, falling back to the
        // default color.
        this.paint.setColor(background.getColorForState(this.getState(), background.getDefaultColor()));
    }

    // With compat padding the rect leaves room for the same shadow padding as the pre-21 card.
    // A null bounds means the drawable's current bounds.
    public void updateBounds(Rect bounds) {
        this.boundsI.set(bounds == null ? this.getBounds() : bounds);
        if (this.useCompatPadding) {
            float horizontal = RoundRectShadowDrawable.calculateHorizontalPadding(this.shadowSize, this.radius, this.preventCornerOverlap);
            float vertical = RoundRectShadowDrawable.calculateVerticalPadding(this.shadowSize, this.radius, this.preventCornerOverlap);
            // Each side's padding is rounded up to whole pixels: a horizontal padding of 4.3
            // insets 5 from both the left and the right.
            this.boundsI.inset((int) Math.ceil(horizontal), (int) Math.ceil(vertical));
        }
        this.boundsF.set(this.boundsI);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.updateBounds(bounds);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(this.boundsI, this.radius);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(this.boundsF, this.radius, this.radius, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the rounded corners is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
