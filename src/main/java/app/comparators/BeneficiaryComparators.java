/*
 * Supplies one shared, stateless comparator for sorting AssignBeneficiary records, comparing names
 * without regard to case and falling back to the CNIC text.
 */
package app.comparators;

import java.util.Comparator;

import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

/**
 * Orders the assigned beneficiaries for the unassign list: by name, ignoring case, and by CNIC
 * among equal names.
 */
public final class BeneficiaryComparators {
    public static final Comparator<AssignBeneficiary> COMPARATOR = new Comparator<AssignBeneficiary>() {
        @Override
        public int compare(AssignBeneficiary first, AssignBeneficiary second) {
            // String.valueOf turns a null name into the text "null", so a null name sorts as that
            // word instead of throwing. For example, "ali" and "Ali" compare equal here.
            int byName = String.valueOf(first.getName()).compareToIgnoreCase(String.valueOf(second.getName()));
            // Equal names fall through to the CNIC, compared with case counted, with null again
            // read as "null".
            return byName != 0 ? byName : String.valueOf(first.getCnic()).compareTo(String.valueOf(second.getCnic()));
        }
    };
}
