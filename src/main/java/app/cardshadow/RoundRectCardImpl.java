/*
 * Implements the card contract by giving the card view a RoundRectDrawable background and relying
 * on the view's own elevation and outline clipping for the shadow. Every method reads the drawable
 * back from the delegate's cardBackground, so initialize must run first and the delegate must be a
 * CardViewDelegateImpl. Shadow size, compat padding and the corner-overlap flag live on the
 * drawable. setShadowSize is where they are synced and the card's shadow padding is recomputed,
 * and the other padding hooks call it again with the current size.
 */
package app.cardshadow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public final class RoundRectCardImpl implements CardViewImpl {
    public RoundRectCardImpl() {}

    /**
     * Casts without checking, so it throws before initialize has stored the drawable, or when
     * cardBackground holds another drawable type.
     */
    public final RoundRectDrawable getDrawable(CardViewDelegate delegate) {
        return (RoundRectDrawable)((CardViewDelegateImpl)delegate).cardBackground;
    }

    @Override
    public final void initialize(CardViewDelegate delegate, Context context, ColorStateList backgroundColor, float radius, float elevation, float shadowSize) {
        RoundRectDrawable drawable = new RoundRectDrawable(backgroundColor, radius);
        ((CardViewDelegateImpl)delegate).cardBackground = drawable;
        ((CardViewDelegateImpl)delegate).cardView.setBackgroundDrawable(drawable);
        View cardView = ((CardViewDelegateImpl)delegate).cardView;
        // Clips children to the view's outline, which by default comes from the background
        // drawable, so content stays inside the rounded corners.
        cardView.setClipToOutline(true);
        cardView.setElevation(elevation);
        // Called last, so the drawable and background are already in place when the padding is
        // computed.
        this.setShadowSize(delegate, shadowSize);
    }

    @Override
    public final void setRadius(CardViewDelegate delegate, float radius) {
        RoundRectDrawable drawable = this.getDrawable(delegate);
        // Skips the bounds update and the redraw when the radius is unchanged.
        if (radius != drawable.radius) {
            drawable.radius = radius;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }

    }

    @Override
    public final float getRadius(CardViewDelegate delegate) {
        return this.getDrawable(delegate).radius;
    }

    @Override
    public final void setShadowSize(CardViewDelegate delegate, float shadowSize) {
        RoundRectDrawable drawable = this.getDrawable(delegate);
        boolean useCompatPadding = ((CardViewDelegateImpl)delegate).cardView.getUseCompatPadding();
        boolean preventCornerOverlap = ((CardViewDelegateImpl)delegate).getPreventCornerOverlap();
        // Comparing all three values lets updatePadding and onPreventCornerOverlap, which pass the
        // current size, still refresh the drawable when only a view flag changed.
        if (shadowSize != drawable.shadowSize || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.shadowSize = shadowSize;
            drawable.useCompatPadding = useCompatPadding;
            drawable.preventCornerOverlap = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }

        // Without compat padding the shadow comes from the view's elevation alone, so no extra
        // padding is reserved.
        if (!((CardViewDelegateImpl)delegate).cardView.getUseCompatPadding()) {
            ((CardViewDelegateImpl)delegate).setShadowPadding(0, 0, 0, 0);
        } else {
            float currentShadowSize = this.getShadowSize(delegate);
            float radius = this.getRadius(delegate);
            // Rounds up to whole pixels, so a computed 3.2 becomes 4.
            int horizontalPadding = (int)Math.ceil((double)RoundRectShadowDrawable.calculateHorizontalPadding(currentShadowSize, radius, ((CardViewDelegateImpl)delegate).getPreventCornerOverlap()));
            int verticalPadding = (int)Math.ceil((double)RoundRectShadowDrawable.calculateVerticalPadding(currentShadowSize, radius, ((CardViewDelegateImpl)delegate).getPreventCornerOverlap()));
            ((CardViewDelegateImpl)delegate).setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }

    }

    @Override
    public final float getShadowSize(CardViewDelegate delegate) {
        return this.getDrawable(delegate).shadowSize;
    }

    @Override
    public final float getMaxElevation(CardViewDelegate delegate) {
        // Returns the corner's diameter, so radius 8 gives 16; getMinWidthHeight uses the same
        // formula.
        return this.getRadius(delegate) * 2.0F;
    }

    @Override
    public final float getMinWidthHeight(CardViewDelegate delegate) {
        return this.getRadius(delegate) * 2.0F;
    }

    @Override
    public final void setBackgroundColor(CardViewDelegate delegate, ColorStateList color) {
        RoundRectDrawable drawable = this.getDrawable(delegate);
        drawable.setBackground(color);
        drawable.invalidateSelf();
    }

    @Override
    public final ColorStateList getBackgroundColor(CardViewDelegate delegate) {
        return this.getDrawable(delegate).background;
    }

    @Override
    public final void updatePadding(CardViewDelegate delegate) {
        this.setShadowSize(delegate, this.getShadowSize(delegate));
    }

    @Override
    public final void onPreventCornerOverlap(CardViewDelegate delegate) {
        this.setShadowSize(delegate, this.getShadowSize(delegate));
    }

    @Override
    public final float getElevation(CardViewDelegate delegate) {
        return ((CardViewDelegateImpl)delegate).cardView.getElevation();
    }

    @Override
    public final void setElevation(CardViewDelegate delegate, float elevation) {
        ((CardViewDelegateImpl)delegate).cardView.setElevation(elevation);
    }

    @Override
    public final void release() {
    }
}
