/*
 * Sends Kinesis logs for the filter screen, tied to a lifecycle through LogService. The page name
 * comes from filterParams.from. Every log carries string properties taken from filterParams plus a
 * filter query, and number properties for the gift-survey theme and target ids. Create and resume
 * logs report the filters parsed from initialFilters at construction. An ApplyFilter event logs a
 * click with the event's own query set and product total.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.log

import androidx.lifecycle.LifecycleOwner
import filterquery.buildQuery
import filterquery.parseQuery
import filter.state.FilterEvent
import app.filter.listener.FilterIntentModel
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import logging.LogService
import logevent.LogEvent
import app.core.lambdas.NumberParser

class FilterLogService(
    private val filterParams: FilterIntentModel?,
    initialFilters: String?,
    lifecycleOwner: LifecycleOwner
) : LogService(lifecycleOwner) {

    /**
     * Resolved lazily on the first log. A null filterParams, or a from value not listed here,
     * gives PageName.dummy; for example "FAVORITE" maps to favorite_list.
     */
    private val pageName by lazy {
        when (filterParams?.from) {
            "SEARCH" -> PageName.search_result
            "GIFT_SURVEY" -> PageName.gift_product_list
            "ARTIST_HOME" -> PageName.artist_product_list
            "SHOWROOM" -> PageName.showroom
            "CATEGORY" -> PageName.product_list
            "FAVORITE" -> PageName.favorite_list
            else -> PageName.dummy
        }
    }

    /**
     * Parsed once from the initial query string, and being a set, duplicate key-value pairs
     * collapse to one. A null initialFilters leaves it empty. It is only read afterwards, so the
     * create and resume logs keep reporting the starting filters.
     */
    private val selectedFilters = mutableSetOf<Pair<String, String>>().apply {
        initialFilters?.let { query ->
            addAll(query.parseQuery())
        }
    }

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = pageName,
            section = Section.filter,
            eventName = EventName.VIEW,
            stringProps = buildFilterProperties(selectedFilters),
            numberProps = buildSelvaZaProperties()
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = pageName,
            section = Section.filter,
            eventName = EventName.RESUME,
            stringProps = buildFilterProperties(selectedFilters),
            numberProps = buildSelvaZaProperties()
        )
    }

    /**
     * Only ApplyFilter is logged, and any other LogEvent is ignored. The number properties get
     * result_count from event.productTotal on top of the gift-survey ids.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is FilterEvent.ApplyFilter -> {
                KinesisLogger.log(
                    pageName = pageName,
                    section = Section.filter,
                    eventName = EventName.CLICK,
                    objectName = Object.filter_apply.name,
                    stringProps = buildFilterProperties(event.querySet),
                    numberProps = buildSelvaZaProperties()
                        .apply { put(PropertyKey.result_count, event.productTotal) }
                )
            }
        }
    }

    /**
     * Each filterParams field is added only when it is non-null, so an absent field leaves its key
     * out instead of logging null. The filter key is added only when filters is non-null, and
     * holds the set turned back into a query string by buildQuery.
     */
    private fun buildFilterProperties(filters: Set<Pair<String, String>>?) =
        mutableMapOf<PropertyKey, Any?>().apply {
            filterParams?.let {
                it.searchWord?.let { put(PropertyKey.search_word, it) }
                it.keywordChannel?.let { put(PropertyKey.keyword_channel, it) }
                it.displayCategoryId?.let { put(PropertyKey.display_category_id, it) }
                it.artistUuid?.let { put(PropertyKey.artist_uuid, it) }
                // The showroom id goes through toInt and is logged as the text of that integer.
                it.showroomId?.let { put(PropertyKey.showroom_id, it.toInt().toString()) }
                it.showroomKeyword?.let { put(PropertyKey.showroom_keyword, it) }
                it.deepLinkUri?.let { put(PropertyKey.deeplink_uri, it) }
            }
            filters?.let { put(PropertyKey.filter, it.buildQuery()) }
        }

    /**
     * Each id present on filterParams is put after parseLong, whatever that returns, because this
     * map accepts null values.
     */
    private fun buildSelvaZaProperties() =
        mutableMapOf<PropertyKey, Any?>().apply {
            filterParams?.let {
                it.themeId?.let { put(PropertyKey.gift_survey_theme_id, NumberParser.parseLong(it)) }
                it.targetId?.let { put(PropertyKey.gift_survey_target_id, NumberParser.parseLong(it)) }
            }
        }

    interface Factory
}
