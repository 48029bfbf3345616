/*
 * Sends Kinesis view and resume events for the artist support page through the lifecycle-aware
 * base class, with both create and resume logging switched on. Every event carries the artist UUID
 * that was passed in. The logEvent override has no body, so any other log event handed to this
 * service is ignored.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.sponsor.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import log.LogEvent

class ArtistSponsorLogService(
    lifecycleOwner: ArtistSponsorActivity,
    private val artistUuid: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun isResumeLogEnabled() = true
    override fun isCreateLogEnabled() = true

    override fun logEvent(logEvent: LogEvent) {

    }

    /**
     * Sends RESUME, while logOnCreate below sends VIEW on the same page with the same property.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.support_artist,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.support_artist,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
        )
    }

    interface ArtistSponsorAction
}
