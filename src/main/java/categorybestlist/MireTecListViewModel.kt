package categorybestlist

import analytics.KinesisEvent
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import logging.LogService

/**
 * Log service of the category best screen (MireTecActivity): its view model (StoreViewModel) attaches itself to it, it
 * sends the page's VIEW on create and RESUME on each resume, and holds the impression tracker of the product grid, as the
 * page's v1/v2 MireTecLogService do for PageName.category_best.
 */
class MireTecListViewModel(lifecycleOwner: LifecycleOwner) : LogService(lifecycleOwner) {

    /** Built per screen by miretec.MireTecPresenterFactory (MireTecActivityMembersInjector). */
    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): MireTecListViewModel
    }

    /** Impressions of the product grid; the screen attaches its list. */
    val productImpressionTracker by lazy {
        ListImpressionLogger(
            lifecycleOwner.lifecycle,
            KinesisEvent.Builder().setPageName(PageName.category_best).setEventName(EventName.IMPRESSION).build()
        )
    }

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(pageName = PageName.category_best, eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = PageName.category_best, eventName = EventName.RESUME)
    }
}
