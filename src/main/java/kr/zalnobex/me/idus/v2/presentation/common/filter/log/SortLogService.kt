/*
 * Sends Kinesis logs for the sort screen, and on a sort selection also writes the choice back into
 * SortSharedViewModel. Page context is read from the view model's filterIntent once, at
 * construction. The selected filters are read from the view model on every log, so they reflect
 * changes made by earlier sort events. Create and resume logs report a view, and a SortSelected
 * event logs a click before updating the stored sort type and the sort pair in the filters.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.log

import app.filter.presenter.SortSharedViewModel
import filterevent.SortEvent
import filterquery.buildQuery
import filterquery.parseQuery
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent
import app.core.lambdas.NumberParser

open class SortLogService(
    private val shardViewModel: SortSharedViewModel,
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * This is a one-time snapshot of filterIntent.value, so later changes to filterIntent never
     * reach the page name or the properties built here. When it is null, string props hold only
     * the filter key and number props stay empty.
     */
    private val filterState = shardViewModel.filterIntent.value
    /**
     * A null state, or a from value not listed here, gives PageName.dummy.
     */
    private val pageName = when (filterState?.from) {
        "SEARCH" -> PageName.search_result
        "GIFT_SURVEY" -> PageName.gift_product_list
        "ARTIST_HOME" -> PageName.artist_product_list
        "SHOWROOM" -> PageName.showroom
        "CATEGORY" -> PageName.product_list
        else -> PageName.dummy
    }

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = pageName,
            section = Section.sort,
            eventName = EventName.VIEW,
            stringProps = buildFilterProperties(shardViewModel.selectedFilters),
            numberProps = buildSelvaZaProperties()
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = pageName,
            section = Section.sort,
            eventName = EventName.RESUME,
            stringProps = buildFilterProperties(shardViewModel.selectedFilters),
            numberProps = buildSelvaZaProperties()
        )
    }

    override fun logEvent(event: LogEvent) {
        when (event) {
            is SortEvent.SortSelected -> {
                // The click is logged before the update below, so its filter property still
                // carries the previous sort pair.
                KinesisLogger.log(
                    pageName = pageName,
                    section = Section.sort,
                    eventName = EventName.CLICK,
                    objectName = event.option.query,
                    objectType = ObjectType.sort_type,
                    stringProps = buildFilterProperties(shardViewModel.selectedFilters),
                    numberProps = buildSelvaZaProperties()
                )
                val selected = event.option
                shardViewModel.selectedSortType = selected.sortValue
                val query = selected.query
                val filters = shardViewModel.selectedFilters
                // Only the first pair keyed "sort" is removed, and then every pair parsed from the
                // option's query is added. For example, with {("sort","popular"),("color","red")}
                // and a query that parses to ("sort","new"), the set becomes
                // {("color","red"),("sort","new")}.
                val existingSort = filters.firstOrNull { it.first == "sort" }
                if (existingSort != null) {
                    filters.remove(existingSort)
                }
                filters.addAll(query.parseQuery())
            }
        }
    }

    /**
     * Only non-null filterState fields are added, and the filter key is added only when a set is
     * passed in, serialised back to a query string by buildQuery.
     */
    private fun buildFilterProperties(selectedFilters: Set<Pair<String, String>>?) =
        mutableMapOf<PropertyKey, Any?>().apply {
            filterState?.let {
                it.searchWord?.let { put(PropertyKey.search_word, it) }
                it.keywordChannel?.let { put(PropertyKey.keyword_channel, it) }
                it.displayCategoryId?.let { put(PropertyKey.display_category_id, it) }
                it.artistUuid?.let { put(PropertyKey.artist_uuid, it) }
                // The showroom id goes through toInt and is logged as the text of that integer.
                it.showroomId?.let { put(PropertyKey.showroom_id, it.toInt().toString()) }
                it.showroomKeyword?.let { put(PropertyKey.showroom_keyword, it) }
                it.deepLinkUri?.let { put(PropertyKey.deeplink_uri, it) }
            }

            selectedFilters?.let { put(PropertyKey.filter, it.buildQuery()) }
        }

    /**
     * The map's values are non-null, so an id whose parseLong result is null is skipped instead of
     * stored.
     */
    private fun buildSelvaZaProperties(): MutableMap<PropertyKey, Any> {
        return mutableMapOf<PropertyKey, Any>().apply {
            filterState?.let {
                it.themeId?.let { NumberParser.parseLong(it) }?.let { put(PropertyKey.gift_survey_theme_id, it) }
                it.targetId?.let { NumberParser.parseLong(it) }?.let { put(PropertyKey.gift_survey_target_id, it) }
            }
        }
    }

    interface Factory
}
