package app.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formats a calendar day for display as yyyy.MM.dd, the form the coupon period text (R.string.IdSl_CouponInfoDate)
 * shows elsewhere (app.util.DateFormatUtil.formatDate in the coupon selector).
 */
public final class CalendarFormatter {
    private CalendarFormatter() {
    }

    public static String format(Calendar calendar) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
        formatter.setTimeZone(calendar.getTimeZone());
        return formatter.format(calendar.getTime());
    }
}
