package app.cardshadow;

/** The card a {@link CardViewImpl} works on; the implementations reach it through CardViewDelegateImpl. */
public interface CardViewDelegate {
}
