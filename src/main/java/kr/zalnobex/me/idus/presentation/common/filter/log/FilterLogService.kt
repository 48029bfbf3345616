/*
 * Logs filter-screen events to Kinesis, choosing the page name from the FilterParams page type.
 * Resume and view events report the filters that were parsed at construction. An Apply action
 * reports its own filters plus the result count. Every event carries string properties from the
 * non-null filter params and the joined filters, and number properties holding the gift-survey
 * ids. selectedFilters is only filled in init, so later resume and view events keep reporting the
 * initial filters.
 */
package kr.zalnobex.me.idus.presentation.common.filter.log

import action.Action
import logservice.BaseLogService
import converter.normalize
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.common.filter.util.FilterUtil
import filteraction.FilterAction
import params.FilterParams

class FilterLogService(
    private val filterParams: FilterParams?,
    initializeFilter: String?,
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {

    /**
     * The LinkedHashSet drops duplicates and keeps first-seen order, which fixes the order of the
     * joined filter string.
     */
    private val selectedFilters = LinkedHashSet<String>()

    /**
     * A null initializeFilter leaves the set empty. The filter key is still logged, as the join of
     * an empty set.
     */
    init {
        if (initializeFilter != null) {
            selectedFilters.addAll(FilterUtil.parse(initializeFilter))
        }
    }

    /**
     * Resolved once, on the first log call. A null filterParams or an unknown pageType maps to
     * PageName.dummy.
     */
    private val pageName = lazy {
        when (filterParams?.pageType) {
            "CATEGORY" -> PageName.product_list
            "GIFT_SURVEY" -> PageName.gift_product_list
            "SHOWROOM" -> PageName.showroom
            "SEARCH" -> PageName.search_result
            "FAVORITE" -> PageName.favorite_list
            "ARTIST_HOME" -> PageName.artist_product_list
            else -> PageName.dummy
        }
    }
    override fun onResume() {
        KinesisLogger.log(
            pageName = pageName.value,
            section = Section.filter,
            eventName = EventName.RESUME,
            stringProps = buildLogProperties(selectedFilters),
            numberProps = buildSelvaZaProperties()
        )
    }

    override fun onView() {
        KinesisLogger.log(
            pageName = pageName.value,
            section = Section.filter,
            eventName = EventName.VIEW,
            stringProps = buildLogProperties(selectedFilters),
            numberProps = buildSelvaZaProperties()
        )
    }

    /**
     * Only FilterAction.Apply is logged; every other action is ignored.
     */
    override fun onAction(action: Action) {
        when (action) {
            is FilterAction.Apply -> KinesisLogger.log(
                pageName = pageName.value,
                section = Section.filter,
                eventName = EventName.CLICK,
                objectName = "filter_apply",
                stringProps = buildLogProperties(action.selectedFilters),
                numberProps = buildSelvaZaProperties().apply {
                    // result_count goes only into the Apply event. apply mutates the fresh map
                    // that buildSelvaZaProperties returns.
                    put(PropertyKey.result_count, action.resultCount)
                }
            )
        }
    }

    /**
     * Each param key is added only when its value is non-null, in the order written here. A null
     * filters argument leaves out the filter key.
     */
    private fun buildLogProperties(filters: LinkedHashSet<String>?): LinkedHashMap<PropertyKey, Any?> {
        return linkedMapOf<PropertyKey, Any?>().apply {
            filterParams?.let {
                if (it.searchWord != null) {
                    put(PropertyKey.search_word, it.searchWord)
                }
                if (it.keywordChannel != null) {
                    put(PropertyKey.keyword_channel, it.keywordChannel)
                }
                if (it.displayCategoryId != null) {
                    put(PropertyKey.display_category_id, it.displayCategoryId)
                }
                if (it.artistUuid != null) {
                    put(PropertyKey.artist_uuid, it.artistUuid)
                }
                if (it.showroomId != null) {
                    // showroomId goes through toInt before being logged, so the logged string has
                    // no fractional part.
                    put(PropertyKey.showroom_id, it.showroomId.toInt().toString())
                }
                if (it.showroomKeyword != null) {
                    put(PropertyKey.showroom_keyword, it.showroomKeyword)
                }
                if (it.deeplinkUri != null) {
                    put(PropertyKey.deeplink_uri, it.deeplinkUri)
                }
            }

            // FilterUtil.join turns the set back into a single string for the log.
            if (filters != null) {
                put(PropertyKey.filter, FilterUtil.join(filters))
            }
        }
    }

    /**
     * Builds the number properties: only the gift-survey theme and target ids, each passed through
     * normalize. The map is empty when filterParams is null or both ids are null.
     */
    private fun buildSelvaZaProperties(): LinkedHashMap<PropertyKey, Any?> =
        linkedMapOf<PropertyKey, Any?>().apply {
            filterParams?.let {
                if (it.selvaZaThemeId != null) {
                    put(PropertyKey.gift_survey_theme_id, it.selvaZaThemeId.normalize())
                }
                if (it.selvaZaTargetId != null) {
                    put(PropertyKey.gift_survey_target_id, it.selvaZaTargetId.normalize())
                }
            }
        }

    /**
     * Both flags are fixed to true for this service.
     */
    override val isEnabled: Boolean
        get() = true

    override val isTracking: Boolean
        get() = true
}
