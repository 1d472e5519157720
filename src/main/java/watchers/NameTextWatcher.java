/*
 * Adds no behavior to CnicTextWatcher; it only narrows the constructor to a CustomTextView.
 */
package watchers;

import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

/**
 * The CNIC format of CnicTextWatcher for a CustomTextView that shows a CNIC (the agent's and the
 * beneficiary's).
 */
public final class NameTextWatcher extends CnicTextWatcher {
    public NameTextWatcher(CustomTextView view) {
        super(view);
    }
}
