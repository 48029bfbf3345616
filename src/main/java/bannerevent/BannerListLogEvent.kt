package bannerevent

import bannermodel.BannerItem
import logevent.LogEvent

/** Log events of the home banner list, handed to HomeBannerListLogService. */
sealed class BannerListLogEvent : LogEvent {

    /** A banner was tapped (logged with the banner's showroom id). */
    class BannerClick(val banner: BannerItem) : BannerListLogEvent()
}
