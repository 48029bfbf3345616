/*
 * Sends analytics logs for the category best page through KinesisLogger. A VIEW event is sent on
 * create and a RESUME event on resume. Three click events become CLICK logs, and any other
 * LogEvent is ignored. modelType and surveyValue are shared mutable state that callers set, and
 * they are read each time an event is logged or an impression event is built. The impression
 * logger is built lazily, tied to the activity lifecycle.
 */
package kr.zalnobex.me.idus.v2.presentation.home.miretec.log

import androidx.camera.core.impl.l1_2
import c80.MireTecEvent
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity
import ok.LogEvent

class MireTecLogService(lifecycleOwner: MireTecActivity) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Both flags return true, matching the logOnCreate and logOnResume overrides below.
     */
    override fun isResumeLogEnabled(): Boolean = true
    override fun isCreateLogEnabled(): Boolean = true

    /**
     * Both start empty, and any click logged before they are set carries empty values.
     */
    var modelType = ""
    var surveyValue = ""

    /**
     * The event given to the logger is built once, on first access, with an empty display category
     * id and whatever modelType and surveyValue hold at that moment.
     */
    val impressionLogger by lazy {
        ListImpressionLogger(
            lifecycleOwner.lifecycle,
            buildImpressionEvent("")
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.category_best,
            eventName = EventName.VIEW
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.category_best,
            eventName = EventName.RESUME
        )
    }

    override fun logEvent(event: LogEvent) {
        when (event) {
            is MireTecEvent.CategoryProductClickEvent -> {
                // The product uuid is the logged object, and the zero-based position is sent
                // one-based: position 0 is logged as 1.
                KinesisLogger.log(
                    pageName = PageName.category_best,
                    eventName = EventName.CLICK,
                    objectName = event.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to event.displayCategoryId,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to surveyValue,
                        PropertyKey.product_log_detail to event.productLogDetail
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }

            is MireTecEvent.CategoryClickEvent -> {
                // Logs the category's objectId as the object and, unlike the product click, sends
                // no position.
                KinesisLogger.log(
                    pageName = PageName.category_best,
                    eventName = EventName.CLICK,
                    objectName = event.objectId,
                    objectType = ObjectType.display_category_id,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to event.displayCategoryId,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to surveyValue,
                        PropertyKey.product_log_detail to event.productLogDetail
                    )
                )
            }

            is MireTecEvent.CategorySeeAllEvent -> {
                // Logged in the bottom section with the see_all object name and without
                // product_log_detail.
                KinesisLogger.log(
                    pageName = PageName.category_best,
                    section = Section.bottom,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all.name,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to event.displayCategoryId,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to surveyValue,
                    )
                )
            }
        }
    }

    /**
     * Builds an IMPRESSION event carrying the given display category id and the current modelType
     * and surveyValue.
     */
    fun buildImpressionEvent(displayCategoryId: String): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.category_best)
        builder.eventName(EventName.IMPRESSION)
        builder.addProperty(PropertyKey.display_category_id, displayCategoryId)
        builder.addProperty(PropertyKey.model_type, modelType)
        return l1_2.h(builder, PropertyKey.is_survey, surveyValue, builder)
    }

    interface Factory
}
