/*
 * Holds one artist feed entry for data binding. It keeps the constructor data, plus observables
 * for following, empathy, page index and the count texts. Flags derived from the image and tag
 * product lists are computed once. Construction fills the count texts and hands the impression
 * logger one JSON record per tag product. Afterwards, updateEmpathy keeps the empathy state, count
 * and text in step.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.item.artist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import e20.TagProductItemViewModel
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONObject
import provider.StringProvider
import u10.FeedListItem
import v10.FeedImage
import vl.BaseViewModel

/**
 * This is a data class with var counts, so equals and hashCode change whenever updateEmpathy
 * changes empathyCount.
 */
data class ArtistFeedItemViewModel(
  val index: Int,
  val uuid: String,
  val artistUuid: String,
  val artistName: String,
  val artistImage: String,
  val content: String,
  val created: String,
  val images: List<FeedImage>,
  var commentCount: Int,
  var empathyCount: Int,
  val empathyState: Boolean,
  val followingState: Boolean,
  val feedType: FeedType,
  val tagProductItemViewModels: List<TagProductItemViewModel>,
  val tagProductItemViewModelsForBottomSheet: List<TagProductItemViewModel>,
  private val stringProvider: StringProvider,
  val eventNotifier: BaseViewModel,
  val impressionLogger: ListImpressionLogger
) : FeedListItem {
  enum class FeedType {
    FEED_GENERAL,
    FEED_TAB
  }

  val hasImages = images.isNotEmpty()
  val hasMultipleImages = images.size > 1
  val hasTagProducts = tagProductItemViewModels.isNotEmpty()
  val hasMultipleTagProducts = tagProductItemViewModels.size > 1

  /**
   * These are seeded once from the constructor flags, and later changes to the observables do not
   * write back to followingState or empathyState.
   */
  val followingObservable = ObservableBoolean(followingState)
  val empathyObservable = ObservableBoolean(empathyState)
  val pageIndexObservable = ObservableInt(0)
  val empathyText = ObservableField<CharSequence>("")
  val commentText = ObservableField<CharSequence>("")

  val isGeneralFeed = ObservableBoolean(feedType == FeedType.FEED_GENERAL)
  val tagProductCountText: CharSequence =
    stringProvider.getTagProductCountText(tagProductItemViewModels.size)

  /**
   * This block runs after the property initializers above, so empathyObservable already exists
   * when it is read here.
   */
  init {
    empathyText.set(
      stringProvider.buildColoredCountText(
        empathyCount,
        empathyObservable.get()
      )
    )
    commentText.set(stringProvider.getCountText(commentCount))

    buildList {
      tagProductItemViewModels.forEachIndexed { storyIndex, tagProductItemViewModel ->
        JSONObject().apply {
          // Both positions are made 1-based. For example, index 0 with a story position of 2 gives
          // position 1 and story_position 3.
          put(PropertyKey.position.name, storyIndex + 1)
          put(PropertyKey.product_uuid.name, tagProductItemViewModel.story.productUuid)
          put(PropertyKey.story_uuid.name, tagProductItemViewModel.story.storyUuid)
          put(PropertyKey.story_position.name, tagProductItemViewModel.story.position + 1)
        }.let(::add)
      }
    }.let {
      impressionLogger.h(it)
    }
  }

  fun updateEmpathy(newCount: Int, newState: Boolean) {
    // This is a no-op when neither the count nor the state changed. The state is set before the
    // text is rebuilt, because the text reads the state back. So an update to (6, true) is
    // rendered as (6, true).
    if (empathyCount != newCount || empathyObservable.get() != newState) {
      empathyObservable.set(newState)
      empathyCount = newCount
      empathyText.set(
        stringProvider.buildColoredCountText(
          empathyCount,
          empathyObservable.get()
        )
      )
    }
  }
}
