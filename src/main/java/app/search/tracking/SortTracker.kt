/*
 * Sends analytics for the sort screen and applies the chosen sort to the shared view model.
 * Selecting a sort logs a CLICK with the sort label as object name. It then records the sort type
 * and swaps the "sort" pair in selectedFilters for the pairs parsed from the label. VIEW and
 * RESUME logs read selectedFilters when they fire, so they include any earlier selection. The
 * search context comes from a filterIntent snapshot taken at construction.
 */
package app.search.tracking

import androidx.lifecycle.x_2
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.logging2.BaseLogObserver
import analytics.logEvent
import filter.state.CommentEvents
import filterquery.buildQuery
import filterquery.parseQuery
import app.filter.presenter.SortSharedViewModel
import app.result5.UiEvent

class SortTracker(
  private val shardViewModel: SortSharedViewModel,
  owner: LifecycleOwner,
) : BaseLogObserver(owner) {

  interface SortTrackerFactory {
    fun create(
      shardViewModel: SortSharedViewModel,
      owner: LifecycleOwner,
    ): SortTracker
  }

  /**
   * Read once here; later changes to filterIntent are not seen by this tracker.
   */
  private val searchParams = shardViewModel.filterIntent.value

  /**
   * Computed eagerly, so it must stay below searchParams: if it were declared above it,
   * kinesisPageName would read an unset field and yield PageName.dummy.
   */
  private val pageName: PageName = kinesisPageName()

  override fun isViewTracked(): Boolean = true

  override fun isResumeTracked(): Boolean = true

  override fun onEvent(event: UiEvent) {
    when (event) {
      is CommentEvents.CommentSelectedEvent -> {
        val sortItem = event.viewModel
        // The label serves both as the logged object name and as the query string parsed below.
        val sortCode = sortItem.label
        // Logged before the swap below, so the filter property still holds the previous sort.
        logEvent(
          pageName = pageName,
          eventName = EventName.CLICK,
          section = Section.sort,
          objectType = ObjectType.sort_type,
          objectName = sortCode,
          stringProps = buildSortProperties(),
          numberProps = buildSelvaZaProperties(),
        )
        shardViewModel.selectedSortType = sortItem.type
        // Swap the first previous "sort" entry for the selected one
        shardViewModel.apply {
          selectedFilters.remove(selectedFilters.find { it.first == "sort" })
          selectedFilters.addAll(sortCode.parseQuery())
        }
      }
    }
  }

  override fun onResumeWork() {
    logEvent(
      pageName = pageName,
      eventName = EventName.RESUME,
      section = Section.sort,
      stringProps = buildSortProperties(),
      numberProps = buildSelvaZaProperties(),
    )
  }

  override fun onCreateWork() {
    logEvent(
      pageName = pageName,
      eventName = EventName.VIEW,
      section = Section.sort,
      stringProps = buildSortProperties(),
      numberProps = buildSelvaZaProperties(),
    )
  }

  /**
   * Same context keys as the filter tracker's builder, each added only when non-null, but the
   * filter query is read live from selectedFilters.
   */
  private fun buildSortProperties(): LinkedHashMap<PropertyKey, Any> {
    return linkedMapOf<PropertyKey, Any>().apply {
      searchParams?.searchWord?.let { this[PropertyKey.search_word] = it }
      searchParams?.keywordChannel?.let { this[PropertyKey.keyword_channel] = it }
      searchParams?.displayCategoryId?.let { this[PropertyKey.display_category_id] = it }
      searchParams?.artistUuid?.let { this[PropertyKey.artist_uuid] = it }
      searchParams?.showroomId?.let { this[PropertyKey.showroom_id] = it.toString() }
      searchParams?.showroomKeyword?.let { this[PropertyKey.showroom_keyword] = it }
      searchParams?.deepLinkUri?.let { this[PropertyKey.deeplink_uri] = it }
      // The filter key is always set, even when selectedFilters is empty.
      shardViewModel.selectedFilters.buildQuery().let { this[PropertyKey.filter] = it }
    }
  }

  private fun buildSelvaZaProperties(): LinkedHashMap<PropertyKey, Any> {
    return linkedMapOf<PropertyKey, Any>().apply {
      // Non-numeric ids are dropped: targetId "3" becomes 3, while "x1" adds nothing.
      searchParams?.themeId?.toIntOrNull()?.let { this[PropertyKey.gift_survey_theme_id] = it }
      searchParams?.targetId?.toIntOrNull()?.let { this[PropertyKey.gift_survey_target_id] = it }
    }
  }

  /**
   * Any unlisted from value, or a null filter intent, maps to PageName.dummy.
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
