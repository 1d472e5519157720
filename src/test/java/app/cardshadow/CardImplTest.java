/*
 * Checks the two card background implementations against a real CardView. RoundRectCardImpl sets a
 * RoundRectDrawable, elevation and outline clipping, while ShadowCardImpl sets a
 * RoundRectShadowDrawable along with a minimum size and padding derived from the shadow.
 * CardViewDelegateImpl links each implementation to its card. After the card's compat-padding or
 * corner-overlap flag changes, the implementation's update call is what moves the padding and the
 * drawable's outline. The helpers read the outline and compare all four paddings at once.
 */
package app.cardshadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardImplTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void implementationsGiveARealCardItsBackgroundMinimumSizeAndPadding() {
        CardView card = new CardView(context);
        CardViewDelegateImpl delegate = new CardViewDelegateImpl(card);
        RoundRectCardImpl roundRect = new RoundRectCardImpl();
        // The three numbers are radius 8, elevation 6 and shadow size 4, in the order spelled out
        // for the pre-21 case below.
        roundRect.initialize(delegate, context, ColorStateList.valueOf(Color.RED), 8F, 6F, 4F);
        RoundRectDrawable drawable = (RoundRectDrawable) card.getBackground();
        // The delegate keeps the same drawable it set on the card, so later calls change that
        // drawable in place.
        assertSame(drawable, delegate.cardBackground);
        assertTrue(card.getClipToOutline());
        assertEquals(6F, card.getElevation(), 0F);
        assertEquals(Color.RED, roundRect.getBackgroundColor(delegate).getDefaultColor());
        // The outline only has a meaningful shape once the drawable has bounds.
        drawable.setBounds(0, 0, 100, 60);
        assertEquals(8F, outline(drawable).getRadius(), 0F);

        // Radius and colour changes go to the existing drawable, and its outline and background
        // then reflect them.
        roundRect.setRadius(delegate, 12F);
        roundRect.setBackgroundColor(delegate, ColorStateList.valueOf(Color.BLUE));
        assertEquals(12F, outline(drawable).getRadius(), 0F);
        assertEquals(Color.BLUE, drawable.background.getDefaultColor());

        // Pre-21: radius 8, elevation 2, shadow 4, the 1dp shadow inset and the card's default
        // prevent-corner-overlap give padding 7 at the sides and 9 above and below.
        card = new CardView(context);
        delegate = new CardViewDelegateImpl(card);
        new ShadowCardImpl().initialize(delegate, context, ColorStateList.valueOf(Color.RED), 8F, 2F, 4F);
        assertTrue(card.getBackground() instanceof RoundRectShadowDrawable);
        assertEquals(32, card.getMinimumWidth());
        assertEquals(38, card.getMinimumHeight());
        assertPadding(card, 7, 9);
    }

    @Test
    public void paddingFollowsCompatPaddingAndCornerOverlap() {
        CardView card = new CardView(context);
        CardViewDelegateImpl delegate = new CardViewDelegateImpl(card);
        RoundRectCardImpl roundRect = new RoundRectCardImpl();
        roundRect.initialize(delegate, context, ColorStateList.valueOf(Color.WHITE), 8F, 2F, 4F);
        // Without compat padding this implementation adds no padding.
        assertPadding(card, 0, 0);
        card.setUseCompatPadding(true);
        // Setting the flag alone does not change the padding here; updatePadding recomputes it.
        roundRect.updatePadding(delegate);
        assertPadding(card, 7, 9);
        RoundRectDrawable drawable = (RoundRectDrawable) card.getBackground();
        drawable.setBounds(0, 0, 100, 60);
        // The outline is the 100 by 60 bounds inset by the padding: 7 from each side and 9 from
        // the top and bottom.
        assertEquals(new Rect(7, 9, 93, 51), outlineRect(drawable));
        card.setPreventCornerOverlap(false);
        roundRect.onPreventCornerOverlap(delegate);
        // Without corner overlap only the shadow part remains, 4 and 6, so the corner part
        // accounted for 3 on every side.
        assertPadding(card, 4, 6);
        // The outline inset shrinks to match: 100 - 4 = 96 and 60 - 6 = 54.
        assertEquals(new Rect(4, 6, 96, 54), outlineRect(drawable));

        // Pre-21 the shadow is padded with or without compat padding; the corner part only with
        // prevent-corner-overlap.
        card = new CardView(context);
        card.setPreventCornerOverlap(false);
        delegate = new CardViewDelegateImpl(card);
        ShadowCardImpl shadow = new ShadowCardImpl();
        shadow.initialize(delegate, context, ColorStateList.valueOf(Color.WHITE), 8F, 2F, 4F);
        // This card starts with corner overlap off, so only the shadow padding applies, even
        // without compat padding.
        assertPadding(card, 4, 6);
        card.setPreventCornerOverlap(true);
        shadow.onPreventCornerOverlap(delegate);
        assertPadding(card, 7, 9);
    }

    private static Outline outline(RoundRectDrawable drawable) {
        Outline outline = new Outline();
        drawable.getOutline(outline);
        return outline;
    }

    private static Rect outlineRect(RoundRectDrawable drawable) {
        Rect rect = new Rect();
        outline(drawable).getRect(rect);
        return rect;
    }

    private static void assertPadding(CardView card, int horizontal, int vertical) {
        // Comparing as Rects reports all four sides together when any one of them differs.
        assertEquals(new Rect(horizontal, vertical, horizontal, vertical), new Rect(card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom()));
    }
}
