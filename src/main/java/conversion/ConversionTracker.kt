package conversion

import com.navercorp.ntracker.ntrackersdk.NTrackerConversionEvent
import com.navercorp.ntracker.ntrackersdk.NTrackerConversionItem
import com.navercorp.ntracker.ntrackersdk.NTrackerExt

/** Sends a conversion (a purchase with its amount and items) to the NAVER tracker. */
object ConversionTracker {
    @JvmStatic
    fun send(event: NTrackerConversionEvent, value: Number?, items: Array<NTrackerConversionItem>?) =
        NTrackerExt.trackConversionEvent(event, value, items)
}
