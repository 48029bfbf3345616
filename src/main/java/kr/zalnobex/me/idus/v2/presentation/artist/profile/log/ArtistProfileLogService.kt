/*
 * Logs the artist profile page for one artist UUID on top of the lifecycle-aware base service. It
 * turns resume logging on and create logging off, and its resume hook sends a Kinesis RESUME event
 * on the artist_profile page with the UUID under artist_uuid. Events handed to logEvent send
 * nothing.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.profile.log

import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import logging.LogEvent

/**
 * 작가 프로필 로그를 위한 서비스
 */
class ArtistProfileLogService(
    activity: LifecycleOwner,
    val artistUuid: String,
) : AbsLifeCycleAwareLogService(activity) {

    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = false

    override fun logEvent(event: LogEvent) {
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.artist_profile,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    interface LogServiceFactory
}
