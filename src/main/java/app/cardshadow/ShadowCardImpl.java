/*
 * Implements the card contract with a RoundRectShadowDrawable background that draws its own
 * shadow. Radius, shadow size, elevation and the corner-overlap flag are kept on that drawable
 * rather than on the view. Changes go through the drawable and then through applyPadding, which
 * reads the drawable's padding and size formulas and pushes them to the card view. initialize
 * stores the drawable on the delegate before calling applyPadding, because getDrawable reads it
 * back from cardBackground.
 */
package app.cardshadow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.cardview.widget.CardView;

public class ShadowCardImpl implements CardViewImpl {
    public final RectF rect = new RectF();

    public final RoundRectShadowDrawable getDrawable(CardViewDelegate delegate) {
        return (RoundRectShadowDrawable) ((CardViewDelegateImpl) delegate).cardBackground;
    }

    @Override
    public final void setBackgroundColor(CardViewDelegate delegate, ColorStateList color) {
        RoundRectShadowDrawable drawable = this.getDrawable(delegate);
        drawable.setBackground(color);
        drawable.invalidateSelf();
    }

    @Override
    public final ColorStateList getBackgroundColor(CardViewDelegate delegate) {
        return this.getDrawable(delegate).background;
    }

    @Override
    public final float getShadowSize(CardViewDelegate delegate) {
        return this.getDrawable(delegate).shadowSize;
    }

    @Override
    public final void onPreventCornerOverlap(CardViewDelegate delegate) {
        RoundRectShadowDrawable drawable = this.getDrawable(delegate);
        drawable.preventCornerOverlap = ((CardViewDelegateImpl)delegate).getPreventCornerOverlap();
        drawable.invalidateSelf();
        this.applyPadding(delegate);
    }

    @Override
    public final void setShadowSize(CardViewDelegate delegate, float shadowSize) {
        RoundRectShadowDrawable drawable = this.getDrawable(delegate);
        // Keeps the current elevation and replaces only the shadow size, then pushes the new
        // padding to the card.
        drawable.updateShadowSizes(drawable.elevation, shadowSize);
        this.applyPadding(delegate);
    }

    @Override
    public final float getMaxElevation(CardViewDelegate delegate) {
        RoundRectShadowDrawable drawable = this.getDrawable(delegate);
        float shadowSize = drawable.shadowSize;
        // Same shape as getMinWidthHeight with the shadow scaled by 1.5. For example, shadowSize
        // 4, radius 8 and inset 1 give content max(4, 9 + 3) = 12 and a result of (6 + 1) * 2 + 24
        // = 38.
        float content = Math.max(shadowSize, (drawable.radius + drawable.shadowInset) + shadowSize * 1.5F / 2.0F);
        return (drawable.shadowSize * 1.5F + drawable.shadowInset) * 2.0F + content * 2.0F;
    }

    @Override
    public final float getRadius(CardViewDelegate delegate) {
        return this.getDrawable(delegate).radius;
    }

    @Override
    public final float getMinWidthHeight(CardViewDelegate delegate) {
        RoundRectShadowDrawable drawable = this.getDrawable(delegate);
        float shadowSize = drawable.shadowSize;
        // Content is at least the shadow size. For example, shadowSize 4, radius 8 and inset 1
        // give max(4, 9 + 2) = 11, so the result is (4 + 1) * 2 + 22 = 32.
        float content = Math.max(shadowSize, (drawable.radius + drawable.shadowInset) + shadowSize / 2.0F);
        return (drawable.shadowSize + drawable.shadowInset) * 2.0F + content * 2.0F;
    }

    @Override
    public final void initialize(CardViewDelegate delegate, Context context, ColorStateList backgroundColor, float radius, float elevation, float shadowSize) {
        RoundRectShadowDrawable drawable = new RoundRectShadowDrawable(context.getResources(), backgroundColor, radius, elevation, shadowSize);
        CardViewDelegateImpl cardDelegate = (CardViewDelegateImpl) delegate;
        // The flag is copied before the drawable is attached, so it is already set when the view
        // first uses the background.
        drawable.preventCornerOverlap = cardDelegate.getPreventCornerOverlap();
        drawable.invalidateSelf();
        cardDelegate.cardBackground = drawable;
        cardDelegate.cardView.setBackgroundDrawable(drawable);
        this.applyPadding(delegate);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void updatePadding(CardViewDelegate delegate) {
    }

    @Override
    public final void setRadius(CardViewDelegate delegate, float radius) {
        RoundRectShadowDrawable drawable = this.getDrawable(delegate);
        // Negative radii are rejected before any state changes.
        if (radius < 0.0F) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        // Round to the nearest whole pixel
        float roundedRadius = (int) (radius + 0.5F);
        // Only a changed rounded radius touches the drawable, but padding is reapplied in every
        // case.
        if (drawable.radius != roundedRadius) {
            drawable.radius = roundedRadius;
            drawable.dirty = true;
            drawable.invalidateSelf();
        }
        this.applyPadding(delegate);
    }

    // Grows the card's minimum size to fit the shadow and applies the drawable's padding
    public final void applyPadding(CardViewDelegate delegate) {
        Rect padding = new Rect();
        this.getDrawable(delegate).getPadding(padding);
        int minWidth = (int) Math.ceil((double) this.getMinWidthHeight(delegate));
        // Minimum height comes from getMaxElevation, not getMinWidthHeight, so with the sample
        // values above the width is at least 32 and the height at least 38.
        int minHeight = (int) Math.ceil((double) this.getMaxElevation(delegate));
        CardView cardView = ((CardViewDelegateImpl) delegate).cardView;
        // Minimum sizes only grow: a smaller computed value leaves the existing minimum in place.
        if (minWidth > ((CardViewDelegateImpl) delegate).cardView.getMinimumWidth()) {
            cardView.setMinimumWidth(minWidth);
        }

        cardView = ((CardViewDelegateImpl) delegate).cardView;
        if (minHeight > ((CardViewDelegateImpl) delegate).cardView.getMinimumHeight()) {
            cardView.setMinimumHeight(minHeight);
        }

        ((CardViewDelegateImpl) delegate).setShadowPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    @Override
    public final void setElevation(CardViewDelegate delegate, float elevation) {
        RoundRectShadowDrawable drawable = this.getDrawable(delegate);
        // Keeps the current shadow size and changes only the elevation.
        drawable.updateShadowSizes(elevation, drawable.shadowSize);
    }

    @Override
    public final float getElevation(CardViewDelegate delegate) {
        return this.getDrawable(delegate).elevation;
    }
}
