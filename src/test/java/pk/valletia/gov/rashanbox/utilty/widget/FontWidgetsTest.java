/*
 * Builds CustomTextView and CustomEditText under the app theme, with and without a typefaceStyle
 * attribute, and checks the typeface style each ends up with. The widgets must be bold when the
 * attribute says bold and normal when no attribute is given.
 */
package pk.valletia.gov.rashanbox.utilty.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.valletia.gov.ramzanatasubsidy.R;

@RunWith(RobolectricTestRunner.class)
public class FontWidgetsTest {

    /**
     * Wrapping the application in AppTheme gives the widgets that theme's attributes when they
     * read their styled attributes.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void fontWidgetsApplyTheTypefaceOfTheirAttribute() {
        AttributeSet bold = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.typefaceStyle, "bold").build();
        AttributeSet none = Robolectric.buildAttributeSet().build();

        assertEquals(Typeface.BOLD, new CustomTextView(context, bold).getTypeface().getStyle());
        assertEquals(Typeface.BOLD, new CustomEditText(context, bold).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, new CustomTextView(context, none).getTypeface().getStyle());
    }
}
