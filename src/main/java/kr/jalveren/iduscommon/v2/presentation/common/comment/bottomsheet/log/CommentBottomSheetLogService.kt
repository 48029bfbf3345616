/*
 * Sends the comment sheet's analytics to Kinesis for one lifecycle owner, one target id and one
 * page name, all supplied when the assisted factory creates it. Both lifecycle flags from the base
 * class return false. Of the events passed to logEvent, only an artist home click produces a
 * record.
 */
package kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.log

import androidx.lifecycle.LifecycleOwner

import commentevent.CommentEntity

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService

import logevent.LogEvent

class CommentBottomSheetLogService @AssistedInject constructor(
    @Assisted activity: LifecycleOwner,
    @Assisted private val targetId: String,
    @Assisted val pageName: PageName
) : AbsLifeCycleAwareLogService(activity) {

    /**
     * Dagger generates this factory, so callers pass the three runtime values while everything
     * else stays injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted activity: LifecycleOwner,
            @Assisted targetId: String,
            @Assisted pageName: PageName
        ): CommentBottomSheetLogService
    }

    override fun isCreateLogEnabled(): Boolean {
        return false
    }

    override fun isResumeLogEnabled(): Boolean {
        return false
    }

    /**
     * An ArtistHomeClick becomes a CLICK in the bottomsheet section with object artist_home,
     * sending the target id as story_uuid and the event's own artist uuid. Every other event type
     * is dropped without logging.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is CommentEntity.ArtistHomeClick -> {
                KinesisLogger.sendEvent(
                    pageName = pageName,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = hashMapOf(
                        PropertyKey.story_uuid to targetId,
                        PropertyKey.artist_uuid to event.artistUuid
                    )
                )
            }
            else -> {
                // DO NOTHING
            }
        }
    }
}
