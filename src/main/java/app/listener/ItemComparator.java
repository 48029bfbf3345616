/*
 * Raw Comparator that sorts one of four object types, chosen by the int passed at construction; it
 * casts both arguments to that type, so mixing types throws ClassCastException.
 */
package app.listener;

import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.util.Comparator;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageSnapshot;
import ranking.RankedEntries;

public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Descending by order
                OrderedCues.SortKey sortKey = (OrderedCues.SortKey) obj;
                // Arguments are swapped on purpose: comparing obj2 to obj gives orders 5, 3, 1
                // rather than 1, 3, 5.
                return Integer.compare(((OrderedCues.SortKey) obj2).order, sortKey.order);
            case 1:
                ErrorReportData errorReportData = (ErrorReportData) obj;
                ErrorReportData errorReportData2 = (ErrorReportData) obj2;
                return errorReportData.compareTo(errorReportData2);
            case 2:
                MessageSnapshot messageSnapshot = (MessageSnapshot) obj;
                MessageSnapshot messageSnapshot2 = (MessageSnapshot) obj2;
                // Ascending by count, so counts 7 and 2 sort as 2 then 7.
                return Integer.compare(messageSnapshot.count, messageSnapshot2.count);
            default:
                // Every value other than 0, 1 and 2 lands here; Float.compare puts NaN scores
                // after all others and orders -0.0 before 0.0.
                return Float.compare(((RankedEntries.RankedEntry) obj).score, ((RankedEntries.RankedEntry) obj2).score);
        }
    }
}
