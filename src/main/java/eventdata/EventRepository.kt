package eventdata

import api2.CouponApi
import app.network.api.IdusApi

/**
 * The event data the component shares: it reads events through its [source], the legacy API and
 * the coupon API that event pages and their coupon downloads go to.
 */
class EventRepository(source: Any?) {

    val source: Source = source as Source

    /** The two APIs event data is read from. */
    class Source(val legacyApi: IdusApi, val couponApi: CouponApi)
}
