package bannerlog

import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import logging.LogService

/**
 * Log service of the home banner list screen (HomeBannerViewModel observes itself with it): a VIEW
 * event on create and a RESUME event on each resume of the main banner list page, as the page's v2
 * log service (v2 works/bannerlist/log/HomeBannerListLogService) sends them.
 */
class ListViewModel(lifecycleOwner: LifecycleOwner) : LogService(lifecycleOwner) {

    /** Built per screen by HomeBannerListLoggerFactory (HomeBannerListActivityInjector). */
    interface ListViewModelFactory {
        fun create(lifecycleOwner: LifecycleOwner): ListViewModel
    }

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(pageName = PageName.main_banner_list, eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = PageName.main_banner_list, eventName = EventName.RESUME)
    }
}
