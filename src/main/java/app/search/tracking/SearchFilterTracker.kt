/*
 * Sends analytics for the filter screen: a VIEW log from onCreateWork, a RESUME log from
 * onResumeWork, and a CLICK log when a filter is applied. Each log carries string properties from
 * searchParams plus a filter query, and numeric gift-survey ids. View and resume use the filters
 * parsed once in init. The click uses the query set carried by the apply event, and the stored set
 * is not changed after construction.
 */
package app.search.tracking

import androidx.lifecycle.x_2
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.logging2.BaseLogObserver
import analytics.logEvent
import filter.state.FilterEvent
import filterquery.buildQuery
import filterquery.parseQuery
import app.filter.listener.FilterIntentModel
import app.result5.UiEvent

class SearchFilterTracker(
  private val searchParams: FilterIntentModel?,
  filtersString: String?,
  owner: LifecycleOwner,
) : BaseLogObserver(owner) {

  interface SearchFilterTrackerFactory {
    fun create(
      searchParams: FilterIntentModel?,
      filtersString: String?,
      owner: LifecycleOwner,
    ): SearchFilterTracker
  }

  /**
   * Resolved from searchParams.from on the first log and reused for every later one.
   */
  private val pageName: PageName by lazy { kinesisPageName() }

  override fun isViewTracked(): Boolean = true

  override fun isResumeTracked(): Boolean = true

  /**
   * Key/value pairs of the starting filters; because this is a set, a pair that appears twice in
   * the string is kept once.
   */
  private val filters = mutableSetOf<Pair<String, String>>()

  init {
    // A null filtersString or a null parse result leaves the set empty.
    filtersString?.parseQuery()?.let { filters.addAll(it) }
  }

  /**
   * Only ApplyFilter is logged; any other UiEvent is ignored.
   */
  override fun onEvent(event: UiEvent) {
    when (event) {
      is FilterEvent.ApplyFilter -> {
        val queries = event.querySet
        val resultCount = event.productTotal
        val searchProperties = buildSearchProperties(queries)
        // The product total goes with the numeric properties, after any gift-survey ids.
        val selvaZaProperties = buildSelvaZaProperties().apply {
          this[PropertyKey.result_count] = resultCount
        }
        logEvent(
          pageName = pageName,
          eventName = EventName.CLICK,
          section = Section.filter,
          objectName = "filter_apply",
          stringProps = searchProperties,
          numberProps = selvaZaProperties,
        )
      }
    }
  }

  override fun onResumeWork() {
    logEvent(
      pageName = pageName,
      eventName = EventName.RESUME,
      section = Section.filter,
      stringProps = buildSearchProperties(filters),
      numberProps = buildSelvaZaProperties(),
    )
  }

  override fun onCreateWork() {
    logEvent(
      pageName = pageName,
      eventName = EventName.VIEW,
      section = Section.filter,
      stringProps = buildSearchProperties(filters),
      numberProps = buildSelvaZaProperties(),
    )
  }

  /**
   * Each key is added only when its source is non-null, in a fixed order. For example, searchWord
   * "mug" and showroomId 12 give search_word "mug" then showroom_id "12". The filter entry follows
   * if buildQuery returns non-null.
   */
  private fun buildSearchProperties(
    filterQuery: Set<Pair<String, String>>?,
  ): LinkedHashMap<PropertyKey, Any> {
    return linkedMapOf<PropertyKey, Any>().apply {
      searchParams?.searchWord?.let { this[PropertyKey.search_word] = it }
      searchParams?.keywordChannel?.let { this[PropertyKey.keyword_channel] = it }
      searchParams?.displayCategoryId?.let { this[PropertyKey.display_category_id] = it }
      searchParams?.artistUuid?.let { this[PropertyKey.artist_uuid] = it }
      searchParams?.showroomId?.let { this[PropertyKey.showroom_id] = it.toString() }
      searchParams?.showroomKeyword?.let { this[PropertyKey.showroom_keyword] = it }
      searchParams?.deepLinkUri?.let { this[PropertyKey.deeplink_uri] = it }
      filterQuery?.buildQuery()?.let { this[PropertyKey.filter] = it }
    }
  }

  /**
   * Ids that do not parse as Int are dropped: themeId "7" becomes 7, while "abc" adds nothing.
   */
  private fun buildSelvaZaProperties(): LinkedHashMap<PropertyKey, Any> {
    return linkedMapOf<PropertyKey, Any>().apply {
      searchParams?.themeId?.toIntOrNull()?.let { this[PropertyKey.gift_survey_theme_id] = it }
      searchParams?.targetId?.toIntOrNull()?.let { this[PropertyKey.gift_survey_target_id] = it }
    }
  }

  /**
   * Matching is exact and case-sensitive; any other value, or no searchParams, gives
   * PageName.dummy.
   */
  private fun kinesisPageName(): PageName {
    return when (searchParams?.from) {
      "SEARCH" -> PageName.search_result
      "CATEGORY" -> PageName.product_list
      "ARTIST_HOME" -> PageName.artist_product_list
      "DISCOUNT" -> PageName.discount
      "GIFT_SURVEY" -> PageName.gift_product_list
      "SHOWROOM" -> PageName.showroom
      else -> PageName.dummy
    }
  }

}
