package model;

import java.util.Locale;

/** Formats the parts of a message time label. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** A minute or hour as two digits, for example 5 as "05" and 30 as "30". */
    public static String formatInt(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
