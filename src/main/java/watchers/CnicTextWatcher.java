/*
 * A TextWatcher that rewrites the watched view's text into the dashed CNIC layout after every
 * change. Only afterTextChanged acts, and the other two callbacks are empty. It works on the text
 * as a whole, not on the edit, so pasting a full number or setting it from code is formatted the
 * same way.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows a CNIC as 12345-1234567-1 while it is typed or set: a dash goes before the 6th and the
 * 13th character once that character is there, so deleting back over a dash works. Callers strip
 * the dashes again before they use the number.
 */
public class CnicTextWatcher implements TextWatcher {
    public final TextView view;

    public CnicTextWatcher(TextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every dash is removed first, including ones the user typed, so dashes only ever appear
        // at the two fixed places. Other characters are not filtered.
        String digits = editable.toString().replace("-", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // These are indexes in the dash-free text: "1234512345671" becomes "12345-1234567-1".
            // With 5 characters, "12345" gets no dash yet. Past 13 characters, more are appended
            // without further dashes.
            if (i == 5 || i == 12) {
                formatted.append('-');
            }
            formatted.append(digits.charAt(i));
        }
        // Setting the formatted text calls this again once, and then nothing changes.
        if (!formatted.toString().equals(editable.toString())) {
            this.view.setText(formatted);
            // The cursor moves to the end after a rewrite; a plain TextView has no cursor, so it
            // is skipped.
            if (this.view instanceof EditText) {
                ((EditText) this.view).setSelection(formatted.length());
            }
        }
    }
}
