/*
 * EditText that reads an integer font attribute from its layout and applies the typeface that
 * FontProvider returns for it. The attribute defaults to 1 when absent. The typeface is left
 * unchanged in layout preview or when the provider returns null.
 */
package pk.valletia.gov.rashanbox.utilty.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import fonts.FontProvider;
import res.Styleables;

/**
 * Custom EditText that allows the typeface attribute to be set.
 */
public class CustomEditText extends AppCompatEditText {

    public int typefaceStyle = 1;

    public CustomEditText( final Context context, final AttributeSet attrs ) {
        super( context, attrs );

        // The styled attributes must be recycled once read, which happens at the end of the
        // constructor.
        final TypedArray arr =
                context.obtainStyledAttributes( attrs, Styleables.FONT_VIEW );

        // Index 0 is the first attribute in Styleables.FONT_VIEW.
        final int weightIndex = 0;
        final int typefaceValue = arr.getInt( weightIndex, typefaceStyle );

        // Skipped in the layout editor's preview mode, so the preview keeps the default font.
        if ( !isInEditMode() ) {
            final Typeface customFont = FontProvider.getTypeface(typefaceValue, context);
            if ( customFont != null ) {
                setTypeface( customFont );
            }
        }

        arr.recycle();
    }
}
