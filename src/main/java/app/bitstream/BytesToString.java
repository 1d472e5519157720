/*
 * Turns a raw string of digits and text into bracketed GS1 application identifiers, each followed
 * by its data. decode repeatedly asks find for the table row whose identifier matches at the
 * current position, then takes the field length from that row and advances past the field. The
 * table is scanned in order, so the first row whose range covers the prefix wins. The two methods
 * share only the position index.
 */
package app.bitstream;

import app.errors.DataNotFoundException;

/**
 * Splits decoded data into GS1 application identifiers and their fields, e.g.
 * "0112345678901231" + "10ABC" gives "(01)12345678901231(10)ABC". A fixed-length field takes
 * exactly its length; a variable-length one takes up to its maximum, as a FNC1 has already ended
 * the segment after it.
 */
final class BytesToString {

    // GS1 application identifiers: first and last AI of a run (the AI's length is theirs), then F
    // and the field length of a fixed field, or V and the longest a variable field may be.
    private static final String[] AI_TABLE = {
            "00 00 F18", "01 02 F14", "10 10 V20", "11 13 F6", "15 17 F6", "20 20 F2", "21 22 V20",
            "30 30 V8", "37 37 V8", "90 90 V30", "91 99 V90",
            "240 241 V30", "242 242 V6", "243 243 V20", "250 251 V30", "253 253 V30", "254 254 V20",
            "400 401 V30", "402 402 F17", "403 403 V30", "410 417 F13", "420 420 V20", "421 421 V12",
            "422 422 F3", "423 423 V15", "424 424 F3", "425 425 V15", "426 426 F3",
            "3100 3169 F6", "3200 3379 F6", "3400 3579 F6", "3600 3699 F6", "3900 3909 V15",
            "3910 3919 V18", "3920 3929 V15", "3930 3939 V18",
            "7001 7001 F13", "7002 7002 V30", "7003 7003 F10", "7030 7039 V30",
            "8001 8001 F14", "8002 8002 V20", "8003 8004 V30", "8005 8005 F6", "8006 8006 F18",
            "8007 8007 V34", "8008 8008 V12", "8018 8018 F18", "8020 8020 V25", "8100 8100 F6",
            "8101 8101 F10", "8102 8102 F2", "8110 8110 V70", "8200 8200 V70",
    };

    // Gives "(AI)field" for each field in raw, null for "". Throws when raw does not start with a
    // known AI or ends inside a fixed-length field.
    static String decode(String raw) throws DataNotFoundException {
        // Empty input returns null before the loop, so callers get null rather than an empty
        // string.
        if (raw.isEmpty()) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int position = 0;
        while (position < raw.length()) {
            String[] entry = find(raw, position);
            if (entry == null) {
                throw new DataNotFoundException("No application identifier at: " + raw.substring(position));
            }
            // entry[0].length() is the identifier's width, two to four digits, because the first
            // and last identifiers of a row have the same length.
            int fieldStart = position + entry[0].length();
            // The leading letter is dropped and the rest parsed: "F14" gives 14, so with "01" at
            // position 0 the field runs from 2 to 16.
            int end = fieldStart + Integer.parseInt(entry[2].substring(1));
            if (end > raw.length()) {
                // A variable field that runs past the end is cut at the end. For "10ABC", V20
                // gives end 22, which becomes 5, so the output is "(10)ABC".
                if (entry[2].charAt(0) == 'F') {
                    throw new DataNotFoundException("Field too short: " + raw.substring(position));
                }
                end = raw.length();
            }
            result.append('(').append(raw, position, fieldStart).append(')').append(raw, fieldStart, end);
            position = end;
        }
        return result.toString();
    }

    private static String[] find(String raw, int position) {
        for (String row : AI_TABLE) {
            // Each row is split again on every call, into first identifier, last identifier and
            // kind-plus-length.
            String[] entry = row.split(" ");
            int end = position + entry[0].length();
            if (end <= raw.length()) {
                String ai = raw.substring(position, end);
                // The digit check stops a prefix such as "1A" from comparing between digit
                // strings. Comparison is by string, which matches numeric order because both sides
                // have the same length. For "3105…", the prefix "31" is in no two-digit row and
                // "310" is in no three-digit row, so the row "3100 3169" matches.
                if (ai.chars().allMatch(Character::isDigit)
                        && ai.compareTo(entry[0]) >= 0 && ai.compareTo(entry[1]) <= 0) {
                    return entry;
                }
            }
        }
        return null;
    }
}
