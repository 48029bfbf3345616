package tracking

import com.navercorp.ntracker.ntrackersdk.NTrackerConversionEvent
import com.navercorp.ntracker.ntrackersdk.NTrackerConversionItem
import com.navercorp.ntracker.ntrackersdk.NTrackerExt

/** Sends a conversion (sign-up, purchase, ...) with its optional value and items to the NAVER tracker. */
object NaverTracker {
    @JvmStatic
    fun trackConversion(event: NTrackerConversionEvent, value: Number?, items: Array<NTrackerConversionItem>?) =
        NTrackerExt.trackConversionEvent(event, value, items)
}
