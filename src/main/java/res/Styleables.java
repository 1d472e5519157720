package res;

import pk.valletia.gov.ramzanatasubsidy.R;

/**
 * The app's styleables as the widgets name them.
 */
public final class Styleables {

    /** The font widgets' one attribute, typefaceStyle (see res/values/attrs.xml). */
    public static final int[] FONT_VIEW = R.styleable.CustomFontView;
}
