/*
 * A strategy for drawing cards in which every operation takes the CardViewDelegate to act on, so
 * one implementation can serve many cards. initialize receives the starting color, radius,
 * elevation and shadow size, and the other methods read or change these per card. updatePadding
 * and onPreventCornerOverlap reapply the card's padding.
 */
package app.cardshadow;

import android.content.Context;
import android.content.res.ColorStateList;

/** How a card draws its background and shadow and pads its content. */
public interface CardViewImpl {
    void initialize(CardViewDelegate delegate, Context context, ColorStateList backgroundColor, float radius, float elevation, float shadowSize);

    void setRadius(CardViewDelegate delegate, float radius);

    float getRadius(CardViewDelegate delegate);

    void setShadowSize(CardViewDelegate delegate, float shadowSize);

    float getShadowSize(CardViewDelegate delegate);

    float getMaxElevation(CardViewDelegate delegate);

    float getMinWidthHeight(CardViewDelegate delegate);

    void setBackgroundColor(CardViewDelegate delegate, ColorStateList color);

    ColorStateList getBackgroundColor(CardViewDelegate delegate);

    void updatePadding(CardViewDelegate delegate);

    void onPreventCornerOverlap(CardViewDelegate delegate);

    float getElevation(CardViewDelegate delegate);

    void setElevation(CardViewDelegate delegate, float elevation);

    /**
     * release takes no delegate, so it is not tied to any one card.
     */
    void release();
}
