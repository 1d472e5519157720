package app.cardshadow;

/** The card a {@link CardViewImpl} works on; the implementations reach it through androidx.cardview.widget.CardView$a. */
public interface CardViewDelegate {
}
