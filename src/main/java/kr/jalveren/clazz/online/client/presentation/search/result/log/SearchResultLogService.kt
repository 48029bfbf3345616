/*
 * Turns search-result screen events and lifecycle callbacks into analytics records sent through
 * EventTracker, each under the edu_on label and the class_search_result page. logEvent dispatches
 * on the LogEvent subtype, and each branch fills one tracker call with its own section, object and
 * string properties. Most branches read the search word and channel from searchInfo. Class clicks
 * and the no-result impression also read sort type, free-pass flag and checked category ids from
 * filterState, so both fields must be assigned before those events arrive for the records to carry
 * them. Checked category ids pass through Moshi into a JSONArray before being attached as a number
 * property.
 */
package kr.jalveren.clazz.online.client.presentation.search.result.log

import classevent.ClassEvents
import com.squareup.moshi.Moshi
import filterevent.FilterEvent
import filter.FilterState
import kr.jalveren.clazz.online.client.presentation.search.result.view.SearchResultFragment
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.jalveren.iduscommon.v2.ui.online.filter.model.FilterSectionType
import logging.LogEvent
import logutil.LogUtils
import org.json.JSONArray
import searchcontext.SearchEvents
import searchcontext.SearchInfo

/**
 * 검색결과 페이지의 분석 이벤트 로깅을 담당하는 서비스.
 */
class SearchResultLogService(
    lifecycleOwner: SearchResultFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Read at each logging call rather than copied, so records use whatever value was last
     * assigned; when null, the search word and channel properties become empty strings.
     */
    var searchInfo: SearchInfo? = null
    /**
     * Source of sort type, free-pass flag and checked categories; when null, sort type is empty,
     * free-pass is N and no category ids are attached.
     */
    var filterState: FilterState? = null

    interface LogMarker

    /**
     * Falls back to an empty string when either searchInfo or its word is null, so the search_word
     * property is always present in the map.
     */
    fun getSearchWord(): String = searchInfo?.word ?: ""
    fun getKeywordChannelName(): String = searchInfo?.channel?.name ?: ""

    /**
     * Events of any LogEvent type not matched below fall through to the final branch and produce
     * no record.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is SearchEvents.Opened -> {
                // Opened is recorded as a top-navigation click on the class_home object, with
                // search word and channel only.
                EventTracker.track(
                    logLabel = LogLabel.edu_on,
                    pageName = PageName.class_search_result,
                    section = Section.top_navigation,
                    eventName = EventName.CLICK,
                    objectName = Object.class_home.name,
                    stringProps = mapOf(
                        PropertyKey.search_word to getSearchWord(),
                        PropertyKey.keyword_channel to getKeywordChannelName(),
                    )
                )
            }

            is ClassEvents.ClassClicked -> {
                // The clicked class id becomes the object name, typed as edu_on_class_id, and the
                // record carries the current filter context taken from filterState.
                EventTracker.track(
                    logLabel = LogLabel.edu_on,
                    pageName = PageName.class_search_result,
                    eventName = EventName.CLICK,
                    objectName = event.info.id.toString(),
                    objectType = ObjectType.edu_on_class_id,
                    stringProps = mapOf(
                        PropertyKey.search_word to getSearchWord(),
                        PropertyKey.keyword_channel to getKeywordChannelName(),
                        PropertyKey.sort_type to (filterState?.sortType() ?: ""),
                        PropertyKey.see_freepass_yn to if (isSeeFreepass()) "Y" else "N"
                    ),
                    numberProps = buildMap {
                        // Adds category ids only when at least one is checked and the JSON
                        // conversion succeeds; otherwise numberProps stays an empty map. For
                        // checked items whose converted ids are "3" and "7", the entry maps
                        // edu_on_category_ids to a two-element JSONArray.
                        collectCategoryIds()
                            .takeIf { it.isNotEmpty() }
                            ?.let { ids -> toJsonArray(ids)?.let { put(PropertyKey.edu_on_category_ids, it) } }
                    }
                )
            }

            is FilterEvent.SortChangedEvent -> {
                // Sort type and action come from the event itself, not from filterState; action is
                // on when event.selected is true and off otherwise.
                EventTracker.track(
                    logLabel = LogLabel.edu_on,
                    pageName = PageName.class_search_result,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = Object.see_freepass.name,
                    stringProps = mapOf(
                        PropertyKey.search_word to getSearchWord(),
                        PropertyKey.sort_type to event.sortType,
                        PropertyKey.action to if (event.selected) ActiveType.on.name else ActiveType.off.name
                    )
                )
            }

            is FilterEvent.FilterChangedEvent -> {
                // Same properties as the sort change, but logged under the filter_by section
                // instead of list_navigation.
                EventTracker.track(
                    logLabel = LogLabel.edu_on,
                    pageName = PageName.class_search_result,
                    section = Section.filter_by,
                    eventName = EventName.CLICK,
                    objectName = Object.see_freepass.name,
                    stringProps = mapOf(
                        PropertyKey.search_word to getSearchWord(),
                        PropertyKey.sort_type to event.sortType,
                        PropertyKey.action to if (event.selected) ActiveType.on.name else ActiveType.off.name
                    )
                )
            }

            is FilterEvent.FilterSelectedEvent -> {
                val selection = event.selection
                // Only SORT and CATEGORY selections produce a record; every other section type is
                // ignored.
                when (selection.sectionType) {
                    FilterSectionType.SORT -> {
                        // The sort label is the text after the first equals sign of the selected
                        // item's value, used directly as the object name.
                        val sortLabel = substringAfterEquals(selection.value)
                        EventTracker.track(
                            logLabel = LogLabel.edu_on,
                            pageName = PageName.class_search_result,
                            section = Section.filter_by,
                            eventName = EventName.CLICK,
                            objectName = sortLabel,
                            objectType = ObjectType.sort_type,
                            stringProps = mapOf(
                                PropertyKey.search_word to getSearchWord()
                            )
                        )
                    }

                    FilterSectionType.CATEGORY -> {
                        // The category id is taken the same way, so a value of "category=12" gives
                        // "12"; action reflects the item's current selected state.
                        val categoryId = substringAfterEquals(selection.value)
                        EventTracker.track(
                            logLabel = LogLabel.edu_on,
                            pageName = PageName.class_search_result,
                            section = Section.filter_by,
                            eventName = EventName.CLICK,
                            objectName = categoryId,
                            objectType = ObjectType.edu_on_class_category_id,
                            stringProps = mapOf(
                                PropertyKey.search_word to getSearchWord(),
                                PropertyKey.action to if (selection.isSelected.get()) ActiveType.on.name else ActiveType.off.name,
                            )
                        )
                    }

                    else -> {
                        // 다른 FilterSectionType은 별도 계측을 호출하지 않는다.
                    }
                }
            }

            is FilterEvent.FilterResetEvent -> {
                // Reset carries no string properties, so neither search word nor sort type is
                // attached to this record.
                EventTracker.track(
                    logLabel = LogLabel.edu_on,
                    pageName = PageName.class_search_result,
                    section = Section.filter_by,
                    eventName = EventName.CLICK,
                    objectName = Object.reset.name
                )
            }

            is FilterEvent.FilterOptionEvent -> {
                // A null section makes the subject null, which matches neither CATEGORY nor SORT
                // and so reaches the else branch.
                when (event.section?.type) {
                    FilterSectionType.CATEGORY ->
                        EventTracker.track(
                            logLabel = LogLabel.edu_on,
                            pageName = PageName.class_search_result,
                            section = Section.list_navigation,
                            eventName = EventName.CLICK,
                            objectName = Object.category_filter.name,
                            stringProps = mapOf(
                                PropertyKey.search_word to getSearchWord(),
                                PropertyKey.sort_type to event.sortType
                            )
                        )

                    FilterSectionType.SORT ->
                        EventTracker.track(
                            logLabel = LogLabel.edu_on,
                            pageName = PageName.class_search_result,
                            section = Section.list_navigation,
                            eventName = EventName.CLICK,
                            objectName = Object.sort.name,
                            stringProps = mapOf(
                                PropertyKey.search_word to getSearchWord(),
                                PropertyKey.sort_type to event.sortType
                            )
                        )

                    else ->
                        // 섹션 없이 열린 경우에만 필터 보기로 기록한다.
                        if (event.section == null) {
                            // A non-null section of another type also reaches else, but this check
                            // skips it, so only an option opened without a section is logged.
                            EventTracker.track(
                                logLabel = LogLabel.edu_on,
                                pageName = PageName.class_search_result,
                                section = Section.list_navigation,
                                eventName = EventName.CLICK,
                                objectName = Object.show_filter.name,
                                stringProps = mapOf(
                                    PropertyKey.search_word to getSearchWord(),
                                    PropertyKey.sort_type to event.sortType
                                )
                            )
                        }
                }
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * The resume record carries only search word and channel, with no filter context.
     */
    override fun logOnResume() {
        EventTracker.track(
            logLabel = LogLabel.edu_on,
            pageName = PageName.class_search_result,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.search_word to getSearchWord(),
                PropertyKey.keyword_channel to getKeywordChannelName()
            )
        )
    }

    /**
     * Emits a VIEW record with the same two properties as the resume record.
     */
    override fun logOnCreate() {
        EventTracker.track(
            logLabel = LogLabel.edu_on,
            pageName = PageName.class_search_result,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.search_word to getSearchWord(),
                PropertyKey.keyword_channel to getKeywordChannelName()
            )
        )
    }

    /**
     * Reports create-time logging as disabled to the base class.
     */
    override fun isCreateLogEnabled(): Boolean = false

    /**
     * Reports resume-time logging as disabled to the base class.
     */
    override fun isResumeLogEnabled(): Boolean = false

    companion object {
        @JvmStatic
        fun substringAfterEquals(s: String) = try {
            s.substring(s.indexOf("=") + 1)
        } catch (e: Exception) {
            LogUtils.error(e.message)
            ""
        }
    }

    /**
     * Flattens the items of every CATEGORY section, keeps the checked ones and maps each value
     * through FilterState.toCategoryId; order follows sections then items, and duplicates are
     * kept. A null filterState gives an empty list.
     */
    fun collectCategoryIds(): List<String> {
        return filterState?.let { state ->
            val categoryStrings = state.sections
                .filter { it.type == FilterSectionType.CATEGORY }
                .flatMap { it.items }
                .filter { it.checked.get() }
                .map { FilterState.toCategoryId(it.value) }
            categoryStrings
        }.orEmpty()
    }

    fun toJsonArray(list: List<String>): JSONArray? {
        return try {
            // Moshi writes the list as JSON array text, which org.json then parses back into a
            // JSONArray; a failure in either step is logged and yields null, so callers leave the
            // property out.
            val json = Moshi.Builder().build()
                .adapter(List::class.java)
                .toJson(list)
            JSONArray(json)
        } catch (e: Exception) {
            LogUtils.error(e.message)
            null
        }
    }

    /**
     * False when filterState, its seeFreepass entry or the checked value is null; only a stored
     * true counts as Y.
     */
    fun isSeeFreepass(): Boolean = filterState?.seeFreepass?.checked?.get() ?: false

    /**
     * Logs an impression of the no_result object with the same filter context as a class click:
     * sort type, free-pass Y or N, and checked category ids when any exist.
     */
    fun logNoResultImpression() {
        EventTracker.track(
            logLabel = LogLabel.edu_on,
            pageName = PageName.class_search_result,
            eventName = EventName.IMPRESSION,
            objectName = Object.no_result.name,
            stringProps = mapOf(
                PropertyKey.search_word to getSearchWord(),
                PropertyKey.keyword_channel to getKeywordChannelName(),
                PropertyKey.sort_type to (filterState?.sortType() ?: ""),
                PropertyKey.see_freepass_yn to if (isSeeFreepass()) "Y" else "N"
            ),
            numberProps = buildMap {
                // Same conditional category attachment as the class-click branch: an empty
                // selection or failed conversion leaves numberProps empty.
                collectCategoryIds()
                    .takeIf { it.isNotEmpty() }
                    ?.let { ids -> toJsonArray(ids)?.let { put(PropertyKey.edu_on_category_ids, it) } }
            }
        )
    }

}
