package kr.zalnobex.me.idus.v2.presentation.review.write.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.api.model.review.write.SelvaZaAnswer
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent
import app.review.write2.ReviewWriteBaseModel

/**
 * Logs page views for review registration, tagged with the product uuid.
 */
class ReviewWriteLogService @AssistedInject constructor(
    @Assisted private val baseModel: ReviewWriteBaseModel,
    @Assisted lifecycleOwner: LifecycleOwner,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    @AssistedFactory
    interface LogServiceFactory {
        fun create(baseModel: ReviewWriteBaseModel, lifecycleOwner: LifecycleOwner): ReviewWriteLogService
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
     * The write form has loaded (v1 reviewwrite.ReviewWriteViewModel.logPageLoad): a page view tagged with the product
     * uuid and, for a trial campaign's review, the campaign id.
     */
    fun logEventPageLoad(productUuid: String?, lanteVikId: Long?) {
        KinesisLogger.logEvent(
            pageName = PageName.review_register,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.product_uuid to productUuid),
            numberProps = lanteVikId?.let { mapOf(PropertyKey.campaign_id to it) }
        )
    }

    /**
     * The review has been posted (v1 reviewwrite.ReviewWriteViewModel.submitReview), logged as the registration's
     * background event like the v2 screen's; the gift survey answer has no property key and stays out of the log.
     */
    @Suppress("UNUSED_PARAMETER")
    fun logEventFinishReview(answer: SelvaZaAnswer?) {
        KinesisLogger.logEvent(
            pageName = PageName.review_register,
            eventName = EventName.BG,
            objectName = Object.review_register.name,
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
