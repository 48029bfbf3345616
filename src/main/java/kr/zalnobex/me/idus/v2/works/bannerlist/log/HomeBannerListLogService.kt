/*
 * Sends page-view, resume and banner-click logs for the banner list screen through KinesisLogger,
 * always under the same page name. The lifecycle-aware base class is built around the activity and
 * calls the create and resume hooks, which both flags here switch on. logEvent handles events sent
 * to the service; the view model attaches itself to it.
 */
package kr.zalnobex.me.idus.v2.works.bannerlist.log

import bannerevent.BannerListLogEvent
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.works.bannerlist.view.HomeBannerListActivity

import log.LogEvent

class HomeBannerListLogService @Inject constructor(
    lifecycleOwner: HomeBannerListActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Builds a service bound to one activity instance; the activity calls it lazily when its view
     * model is first created.
     */
    interface LogServiceFactory {
        fun create(lifecycleOwner: HomeBannerListActivity): HomeBannerListLogService
    }

    override fun logOnCreate() {
        KinesisLogger.log(pageName = PageName.main_banner_list, eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = PageName.main_banner_list, eventName = EventName.RESUME)
    }

    /**
     * Only banner clicks are logged, with the banner id as the object name and showroom_id as its
     * type; every other event is ignored.
     */
    override fun logEvent(logEvent: LogEvent) {
        when (logEvent) {
            is BannerListLogEvent.BannerClick -> {
                KinesisLogger.log(
                    pageName = PageName.main_banner_list,
                    eventName = EventName.CLICK,
                    objectName = logEvent.banner.id.toString(),
                    objectType = ObjectType.showroom_id
                )
            }
            else -> {}
        }
    }
}
