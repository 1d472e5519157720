package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import app.cardshadow.CardViewDelegate;

/** The project's delegate around a real CardView, for the app.cardshadow implementations. */
public class CardView$a implements CardViewDelegate {
    public final CardView this$0;
    // The card's background, set by the implementation's initialize.
    public Drawable a;

    public CardView$a(CardView card) {
        this$0 = card;
    }

    public boolean a() {
        return this$0.getPreventCornerOverlap();
    }

    // The card pads by its own compat padding plus its content padding, so the content padding is
    // set to what is left of the wanted shadow padding once the card's own part is known.
    public void b(int left, int top, int right, int bottom) {
        this$0.setContentPadding(0, 0, 0, 0);
        this$0.setContentPadding(left - this$0.getPaddingLeft(), top - this$0.getPaddingTop(), right - this$0.getPaddingRight(), bottom - this$0.getPaddingBottom());
    }
}
