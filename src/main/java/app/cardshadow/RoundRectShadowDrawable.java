/*
 * Draws a card with a soft shadow painted by the drawable itself, with the bounds holding the card
 * plus room for the shadow. build turns the current radius, elevation and inset into one corner
 * path and two gradient paints. draw rotates that corner shape to each of the four corners, fills
 * the straight edges between them and paints the card on top. A dirty flag, set by size and bounds
 * changes, makes draw rebuild lazily, and getPadding reports the room so content sits inside the
 * card. Of the setters, only updateShadowSizes marks the drawable dirty.
 */
package app.cardshadow;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.cardview.R;

/** The pre-21 card background: a rounded rect over a shadow drawn in the padding around it. */
public class RoundRectShadowDrawable extends Drawable {
    // Light comes from above, so the shadow takes more room below and above than at the sides.
    static final float VERTICAL_FACTOR = 1.5F;
    // The part of a corner's radius that content would overlap at 45 degrees.
    static final float CORNER_OVERLAP = (float) (1.0 - Math.cos(Math.toRadians(45.0)));

    /**
     * CORNER_OVERLAP is about 0.293, so a radius of 10 adds about 2.93 to each padding.
     */
    public ColorStateList background;
    public float radius;
    // The largest shadow the padding makes room for; elevation is the shadow drawn now.
    public float shadowSize;
    public float elevation;
    public final float shadowInset;
    public boolean preventCornerOverlap;
    public boolean dirty = true;
    private final int shadowStartColor;
    private final int shadowEndColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path cornerPath = new Path();
    private final RectF card = new RectF();
    private float band;

    public RoundRectShadowDrawable(Resources resources, ColorStateList background, float radius, float elevation, float shadowSize) {
        this.shadowStartColor = resources.getColor(R.color.cardview_shadow_start_color);
        this.shadowEndColor = resources.getColor(R.color.cardview_shadow_end_color);
        this.shadowInset = resources.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow);
        // The radius is rounded to the nearest whole pixel: 7.5 becomes 8 and 7.4 becomes 7.
        this.radius = (int) (radius + 0.5F);
        this.setBackground(background);
        this.updateShadowSizes(elevation, shadowSize);
    }

    public static float calculateHorizontalPadding(float shadowSize, float radius, boolean preventCornerOverlap) {
        // With shadowSize 4, radius 10 and overlap prevention, the padding is 4 + 2.93 = 6.93;
        // without prevention it is just 4.
        return preventCornerOverlap ? shadowSize + CORNER_OVERLAP * radius : shadowSize;
    }

    public static float calculateVerticalPadding(float shadowSize, float radius, boolean preventCornerOverlap) {
        // The same inputs give 6 + 2.93 = 8.93; the overlap term is not scaled by VERTICAL_FACTOR.
        return shadowSize * VERTICAL_FACTOR + (preventCornerOverlap ? CORNER_OVERLAP * radius : 0.0F);
    }

    public void setBackground(ColorStateList background) {
        this.background = background;
        this.paint.setColor(background.getColorForState(this.getState(), background.getDefaultColor()));
    }

    // The drawn shadow never outgrows the room that shadowSize leaves for it.
    public void updateShadowSizes(float elevation, float shadowSize) {
        // For example, an elevation of 8 with a shadowSize of 6 draws a shadow of 6.
        this.elevation = Math.min(elevation, shadowSize);
        this.shadowSize = shadowSize;
        this.dirty = true;
        // invalidateSelf asks for a redraw, and on that redraw the dirty flag triggers build.
        this.invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Rounding up turns 6.93 into 7 and 8.93 into 9, giving a padding of (7, 9, 7, 9).
        // Returning true tells the caller that padding was set.
        int horizontal = (int) Math.ceil(calculateHorizontalPadding(this.shadowSize, this.radius, this.preventCornerOverlap));
        int vertical = (int) Math.ceil(calculateVerticalPadding(this.shadowSize, this.radius, this.preventCornerOverlap));
        padding.set(horizontal, vertical, horizontal, vertical);
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Only marks the drawable dirty; the card rect and paints are recomputed on the next draw,
        // not here.
        this.dirty = true;
    }

    // The card sits inside the shadow room; the shadow is a ring of width band around corners
    // inset by the shadow inset and half the elevation, shifted down by half the elevation.
    private void build() {
        Rect bounds = this.getBounds();
        // Bounds of 0 to 100 by 0 to 60 with a shadowSize of 4 give a card from (4, 6) to (96,
        // 54).
        this.card.set(bounds.left + this.shadowSize, bounds.top + this.shadowSize * VERTICAL_FACTOR, bounds.right - this.shadowSize, bounds.bottom - this.shadowSize * VERTICAL_FACTOR);
        // An elevation of 4 and an inset of 1 give a band of 4 × 1.5 + 1 = 7.
        this.band = this.elevation * VERTICAL_FACTOR + this.shadowInset;
        float outer = this.radius + this.band;
        this.cornerPath.reset();
        this.cornerPath.setFillType(Path.FillType.EVEN_ODD);
        // The path starts at the inner arc's left end, goes out by the band, sweeps the outer arc
        // from 180 to 270 degrees, and comes back along the inner arc in reverse, forming a
        // quarter ring centred on the origin.
        this.cornerPath.moveTo(-this.radius, 0.0F);
        this.cornerPath.rLineTo(-this.band, 0.0F);
        this.cornerPath.arcTo(new RectF(-outer, -outer, outer, outer), 180.0F, 90.0F, false);
        this.cornerPath.arcTo(new RectF(-this.radius, -this.radius, this.radius, this.radius), 270.0F, -90.0F, false);
        this.cornerPath.close();
        int[] colors = {this.shadowStartColor, this.shadowStartColor, this.shadowEndColor};
        // The color stays at the start color out to the inner radius, then fades to the end color
        // at the outer edge. A radius of 10 and a band of 7 put the middle stop at 10/17, about
        // 0.59.
        this.cornerPaint.setShader(new RadialGradient(0.0F, 0.0F, outer, colors, new float[] {0.0F, this.radius / outer, 1.0F}, Shader.TileMode.CLAMP));
        // The edge gradient runs upward from y = -radius to y = -outer, matching the ring's radial
        // fade at the same distances.
        this.edgePaint.setShader(new LinearGradient(0.0F, -this.radius, 0.0F, -outer, this.shadowStartColor, this.shadowEndColor, Shader.TileMode.CLAMP));
        this.dirty = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.dirty) {
            this.build();
        }
        // Corner centres sit inside the card by radius plus shadow inset plus half the elevation:
        // a radius of 10, an inset of 1 and an elevation of 4 give 13.
        float inset = this.radius + this.shadowInset + this.elevation / 2.0F;
        // A card width of 92 leaves an edge of 92 - 26 = 66 between corners. If the card is
        // narrower than twice the inset, the length is not positive and drawCorner skips the edge.
        float width = this.card.width() - 2.0F * inset;
        float height = this.card.height() - 2.0F * inset;
        canvas.save();
        // The shadow as a whole moves down by half the elevation, while the card, drawn after
        // restore, does not.
        canvas.translate(0.0F, this.elevation / 2.0F);
        // Rotations of 0, 90, 180 and 270 degrees turn the one top-left shape into each corner in
        // turn. The top and bottom edges use the width, and the two sides use the height.
        this.drawCorner(canvas, this.card.left + inset, this.card.top + inset, 0.0F, width);
        this.drawCorner(canvas, this.card.right - inset, this.card.top + inset, 90.0F, height);
        this.drawCorner(canvas, this.card.right - inset, this.card.bottom - inset, 180.0F, width);
        this.drawCorner(canvas, this.card.left + inset, this.card.bottom - inset, 270.0F, height);
        canvas.restore();
        // The card is painted last, so it covers the inner part of the shadow rings.
        canvas.drawRoundRect(this.card, this.radius, this.radius, this.paint);
    }

    // Draws the top-left corner's ring and the edge after it, turned to the corner at (x, y).
    private void drawCorner(Canvas canvas, float x, float y, float degrees, float edge) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(degrees);
        canvas.drawPath(this.cornerPath, this.cornerPaint);
        if (edge > 0.0F) {
            // The strip runs from the corner centre along the rotated x-axis, between the inner
            // radius and the outer edge of the band.
            canvas.drawRect(0.0F, -this.radius - this.band, edge, -this.radius, this.edgePaint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha goes to all three paints, but the color filter below goes only to the card paint.
        this.paint.setAlpha(alpha);
        this.cornerPaint.setAlpha(alpha);
        this.edgePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
