/*
 * Wraps a CardView so that card implementations can read its corner-overlap setting, hold its
 * background drawable and set the padding the shadow needs. Every call goes straight to the
 * wrapped view.
 */
package app.cardshadow;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/** The project's delegate around a real CardView, for the app.cardshadow implementations. */
public class CardViewDelegateImpl implements CardViewDelegate {
    public final CardView cardView;
    // The card's background, set by the implementation's initialize.
    public Drawable cardBackground;

    public CardViewDelegateImpl(CardView card) {
        cardView = card;
    }

    public boolean getPreventCornerOverlap() {
        return cardView.getPreventCornerOverlap();
    }

    // The card pads by its own compat padding plus its content padding, so the content padding is
    // set to what is left of the wanted shadow padding once the card's own part is known.
    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setContentPadding(0, 0, 0, 0);
        // For example, with a wanted left of 12 and 4 left by the card once content padding is 0,
        // the content padding becomes 8.
        cardView.setContentPadding(left - cardView.getPaddingLeft(), top - cardView.getPaddingTop(), right - cardView.getPaddingRight(), bottom - cardView.getPaddingBottom());
    }
}
