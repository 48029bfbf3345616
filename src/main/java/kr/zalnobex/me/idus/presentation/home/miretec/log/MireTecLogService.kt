/*
 * Builds analytics events for the category_best page. The page view, resume and three kinds of
 * click are each reported by constructing a KinesisLogger. Impression events are built with the
 * same display category id, model type and survey fields. The model type and survey status begin
 * as empty strings and are held in mutable fields until updateMeta replaces them. Every event
 * built after that call carries the new values, so the view model calls updateMeta before it
 * builds impression logs.
 */
package kr.zalnobex.me.idus.presentation.home.miretec.log

import action.Action
import androidx.lifecycle.LifecycleOwner
import miretec.MireTecEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import logging.BaseLogService

class MireTecLogService(
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {

    override val resumeLogEnabled: Boolean = true

    override val impressionLogEnabled: Boolean = true

    /**
     * Filled only by updateMeta, so events built before the first load send empty strings for
     * these two properties.
     */
    private var modelType: String = ""
    private var surveyStatus: String = ""

    fun updateMeta(modelType: String, surveyStatus: String) {
        this.modelType = modelType
        this.surveyStatus = surveyStatus
    }

    /**
     * The logger is created on the first read of value, with a base event that has an empty
     * category id and the meta values current at that moment. Later sends in the view model pass a
     * freshly built event each time, so they carry up-to-date values.
     */
    val impressionLogger = lazy {
        ImpressionLogger(lifecycleOwner.lifecycle, buildImpressionLog(""))
    }

    override fun logResume() {
        KinesisLogger(
            pageName = PageName.category_best,
            eventName = EventName.RESUME
        )
    }

    override fun logView() {
        KinesisLogger(
            pageName = PageName.category_best,
            eventName = EventName.VIEW
        )
    }

    override fun handleEvent(event: Action) {
        when (event) {
            is MireTecEvent.CategoryClicked -> {
                KinesisLogger(
                    pageName = PageName.category_best,
                    eventName = EventName.CLICK,
                    targetId = event.clickedId,
                    objectType = ObjectType.display_category_id,
                    propertyMap = mapOf(
                        PropertyKey.display_category_id to event.categoryId,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to surveyStatus,
                        PropertyKey.product_log_detail to event.logDetail
                    )
                )
            }

            is MireTecEvent.SeeAllClicked -> {
                // The target id is the fixed string see_all, with no object type, because the
                // button does not point to one product or category.
                KinesisLogger(
                    pageName = PageName.category_best,
                    section = Section.bottom,
                    eventName = EventName.CLICK,
                    targetId = "see_all",
                    propertyMap = mapOf(
                        PropertyKey.display_category_id to event.displayCategoryId,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to surveyStatus
                    )
                )
            }

            is MireTecEvent.ProductClicked -> {
                KinesisLogger(
                    pageName = PageName.category_best,
                    eventName = EventName.CLICK,
                    targetId = event.productUuid,
                    objectType = ObjectType.product_uuid,
                    propertyMap = mapOf(
                        PropertyKey.display_category_id to event.displayCategoryId,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to surveyStatus,
                        PropertyKey.product_log_detail to event.productLogDetail
                    ),
                    extraPropertyMap = mapOf(PropertyKey.position to event.position + 1)
                )
            }
        }
    }

    /**
     * Reads modelType and surveyStatus at call time, so the result depends on whether updateMeta
     * has already run.
     */
    fun buildImpressionLog(categoryId: String): LogEvent {
        return LogEvent.Builder()
            .page(PageName.category_best)
            .eventName(EventName.IMPRESSION)
            .property(PropertyKey.display_category_id, categoryId)
            .property(PropertyKey.model_type, modelType)
            .property(PropertyKey.is_survey, surveyStatus)
            .build()
    }
}
