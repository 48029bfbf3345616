package kr.zalnobex.me.idus.v2.presentation.review.write.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import ok.LogEvent
import app.review.write2.ReviewWriteBaseModel

/**
 * Logs page views for review registration, tagged with the product uuid.
 */
class ReviewWriteLogService @AssistedInject constructor(
    @Assisted private val baseModel: ReviewWriteBaseModel,
    @Assisted lifecycleOwner: ReviewWriteActivity,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    @AssistedFactory
    interface LogServiceFactory {
        fun create(baseModel: ReviewWriteBaseModel, lifecycleOwner: ReviewWriteActivity): ReviewWriteLogService
    }

    override fun logOnResume() {
        KinesisLogger.logEvent(
            pageName = PageName.review_register,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.product_uuid to baseModel.productUuid)
        )
    }

    override fun logOnCreate() {
        KinesisLogger.logEvent(
            pageName = PageName.review_register,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.product_uuid to baseModel.productUuid)
        )
    }

    /**
     * Other log events are ignored on this screen.
     */
    override fun logEvent(event: LogEvent) = Unit

    override fun isResumeLogEnabled(): Boolean
        = true

    override fun isCreateLogEnabled(): Boolean
        = true
}
