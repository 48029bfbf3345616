package ordercancelinfolog

import androidx.lifecycle.LifecycleOwner
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import logging.LogService

/**
 * Log service of the order cancel info screen (the view model registers itself with it): a VIEW
 * event on create and a RESUME event on each resume of the individual order cancel page, both
 * tagged with the order's UUID, as the page's v2 log service sends them.
 */
class OrderCancelInfoLogger @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner,
    @Assisted private val orderUuid: String
) : LogService(lifecycleOwner) {

    @AssistedFactory
    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner, orderUuid: String): OrderCancelInfoLogger
    }

    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = true

    override fun logOnCreate() = send(EventName.VIEW)

    override fun logOnResume() = send(EventName.RESUME)

    private fun send(eventName: EventName) {
        KinesisLogger.log(
            pageName = PageName.order_cancel_individual,
            eventName = eventName,
            stringProps = linkedMapOf(PropertyKey.order_uuid to orderUuid)
        )
    }
}
