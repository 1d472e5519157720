/*
 * TextView counterpart of CustomEditText: it reads font attribute index 0 of Styleables.FONT_VIEW
 * (default 1), asks FontProvider for that typeface and applies it only when one is returned and
 * the view is not in edit mode.
 */
package pk.valletia.gov.rashanbox.utilty.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontProvider;
import res.Styleables;

public class CustomTextView extends AppCompatTextView {

    public int typefaceStyle = 1;

    public CustomTextView( final Context context, final AttributeSet attrs ) {
        super( context, attrs );

        final TypedArray arr =
                context.obtainStyledAttributes( attrs, Styleables.FONT_VIEW );

        final int weightIndex = 0;
        // When the layout omits the attribute, typefaceStyle (1) is used as the value.
        final int typefaceValue = arr.getInt( weightIndex, typefaceStyle );

        if ( !isInEditMode() ) {
            final Typeface customFont = FontProvider.getTypeface(typefaceValue, context);
            if ( customFont != null ) {
                setTypeface( customFont );
            }
        }

        // Releases the styled attributes once the value has been read.
        arr.recycle();
    }
}
