/*
 * Sends Kinesis logs for the magazine home page: a VIEW event on create, a RESUME event on resume,
 * and CLICK events for tapped magazine items. Instances are built through the assisted factory
 * with a LifecycleOwner, which is handed to the lifecycle-aware base class. Click logging handles
 * only MagazineLogEvent.Click, and its article type decides whether the id is tagged as an article
 * id or a weekly artist id.
 */
package kr.zalnobex.me.idus.v2.presentation.magazine.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent
import kr.zalnobex.me.idus.api.model.magazine.ArticleType as MagazineItemType
import magazinelogging.MagazineLogEvent

class MagazineHomeLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Dagger generates this factory, and the activity passes itself as the owner so the logs
     * follow its lifecycle.
     */
    @AssistedFactory
    interface LogServiceFactory {
        fun build(lifecycleOwner: LifecycleOwner): MagazineHomeLogService
    }

    /**
     * Both flags return true, which pairs with logOnCreate and logOnResume below.
     */
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Events that are not clicks, and clicks on article types other than the two below, produce no
     * log.
     */
    override fun logEvent(event: LogEvent) {
        if (event is MagazineLogEvent.Click) {
            when (event.type) {
                MagazineItemType.IDUS_TALK -> KinesisLogger.log(
                    pageName = PageName.magazine_all,
                    eventName = EventName.CLICK,
                    objectName = event.id,
                    objectType = ObjectType.article_id
                )

                MagazineItemType.WEEKLY_ARTIST -> KinesisLogger.log(
                    pageName = PageName.magazine_all,
                    eventName = EventName.CLICK,
                    objectName = event.id,
                    objectType = ObjectType.weekly_artist_id
                )

                else -> {
                }
            }
        }
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.magazine_all,
            eventName = EventName.VIEW
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.magazine_all,
            eventName = EventName.RESUME
        )

    }
}
