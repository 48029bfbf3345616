/*
 * Compares two objects in one of two ways, chosen by selector. Selector 0 treats them as
 * EncodingState, and any other value treats them as CartItemViewModel. Cart items are compared by
 * a date read through a chain of nullable getters, parsed, then formatted back to text.
 */
package app.barcode;

import kotlin.comparisons.ComparisonsKt;
import app.calendar.CalendarModel;
import app.cart.shipping.CartShippingDepartureDateItem;
import app.collect.AppUtils;
import app.shipping.date2.ShippingDateConfirmArgs;
import cart.item.CartItemViewModel;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

// Orders encoding states by bit count, or cart items by their shipping start day.
public final class SortComparator implements Comparator {
    public final int selector;

    public SortComparator(final int selector) {
        this.selector = selector;
    }

    @Override
    public int compare(final Object a, final Object b) {
        switch (selector) {
            // Sorts ascending by bit count: a with 30 bits and b with 40 gives -10.
            case 0: {
final EncodingState rhs = (EncodingState) a;
final EncodingState lhs = (EncodingState) b;
return rhs.bits - lhs.bits;
}
default:
}
// The arguments are swapped here, so b's text is compared with a's and cart items sort in
// descending order of the formatted text.
final CartItemViewModel item = (CartItemViewModel) b;
Date currentDate = null;
final CartShippingDepartureDateItem shipping = item.getShippingDateItem();
final ShippingDateConfirmArgs calendarArgs = (shipping != null) ? shipping.getShippingDateCalendarDialogViewModel() : null;
final CalendarModel dateRange = (calendarArgs != null) ? calendarArgs.getDateRange() : null;
final String arrivalStartDay = (dateRange != null) ? dateRange.availableStartDay : null;
// A missing link in the chain or an unparsable string leaves the date null. Where such items land
// depends on what formatDate returns for null, and compareValues places null before any string.
if (arrivalStartDay != null) {
    try {
        currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(arrivalStartDay);
    } catch (Exception ignored) {
        currentDate = null;
    }
}
final String currentDateText = AppUtils.formatDate(currentDate);
Date dateA = null;
final CartShippingDepartureDateItem shipping2 = ((CartItemViewModel) a).getShippingDateItem();
final ShippingDateConfirmArgs calendarArgs2 = (shipping2 != null) ? shipping2.getShippingDateCalendarDialogViewModel() : null;
final CalendarModel dateRange2 = (calendarArgs2 != null) ? calendarArgs2.getDateRange() : null;
final String arrivalStartDayA = (dateRange2 != null) ? dateRange2.availableStartDay : null;
if (arrivalStartDayA != null) {
    try {
        dateA = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(arrivalStartDayA);
    } catch (Exception ignored) {
        dateA = null;
    }
}
final String dateAText = AppUtils.formatDate(dateA);
return ComparisonsKt.compareValues(currentDateText, dateAText);
}
}
