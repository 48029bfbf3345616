package app.anniversary.log

import p00.AnniversaryListParams

/** The anniversary list's params factory, as AnniversaryListInjector provides it. */
class AnniversaryListTrackerFactoryImpl : AnniversaryListParams.Factory {
    override fun create(): AnniversaryListParams = AnniversaryListParams()
}
