/*
 * Sends analytics for the review_reviewable page through KinesisLogger. The LogService base class
 * receives the lifecycle owner, and the two flags here turn on the create and resume hooks, which
 * send VIEW and RESUME. logEvent turns two click event types into CLICK records. Instances come
 * from an assisted-injection factory, so the caller passes the lifecycle owner when it creates
 * one.
 */
package kr.zalnobex.me.idus.v2.presentation.review.my.writable.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import logging.LogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent
import reviewlog.WritableReviewEvent

class WritableReviewLogService @AssistedInject constructor(@Assisted lifecycleOwner: LifecycleOwner) :
    LogService(lifecycleOwner) {
    /**
     * Both flags return true, so logOnCreate and logOnResume below are enabled.
     */
    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(pageName = PageName.review_reviewable, eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = PageName.review_reviewable, eventName = EventName.RESUME)
    }

    /**
     * There is no else branch, so any LogEvent other than these two is dropped. ProductClicked
     * uses the product uuid as the object name. RegisterClicked uses the fixed review_register
     * name instead, and moves the uuid into string props and estimatedPoint into number props.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is WritableReviewEvent.ProductClicked -> KinesisLogger.log(
                pageName = PageName.review_reviewable,
                eventName = EventName.CLICK,
                objectName = event.productUuid,
                objectType = ObjectType.product_uuid
            )

            is WritableReviewEvent.RegisterClicked -> KinesisLogger.log(
                pageName = PageName.review_reviewable,
                eventName = EventName.CLICK,
                objectName = Object.review_register.name,
                stringProps = mapOf(Pair(PropertyKey.product_uuid, event.productUuid)),
                numberProps = mapOf(PropertyKey.estimated_point to event.estimatedPoint)
            )
        }
    }

    /**
     * Dagger generates the implementation; WritableReviewListFragment calls create(this) so the
     * fragment is the lifecycle owner.
     */
    @AssistedFactory
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): WritableReviewLogService
    }
}
