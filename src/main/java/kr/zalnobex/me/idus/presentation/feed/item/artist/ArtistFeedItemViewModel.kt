/*
 * Holds the display state of one artist story card in the feed and exposes it to data binding.
 * Construction works out the image and tag-product flags, seeds the observable follow and empathy
 * states, builds the empathy and comment labels through the string provider, and hands one
 * impression entry per tagged product to the impression logger. updateEmpathy later changes the
 * empathy state and label in place, and only when a value differs. equals, hashCode and toString
 * cover all eighteen constructor-supplied properties, with the two counts read at their current
 * values.
 */
package kr.zalnobex.me.idus.presentation.feed.item.artist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.event3.EntityEventListener
import feed.artist.FeedViewItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionLogger
import org.json.JSONObject
import app.comment.state.StringProviders
import tagproduct.TagProductItemWrapper
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.view.FeedViewType

class ArtistFeedItemViewModel(
    val index: Int,
    val uuid: String,
    val artistUuid: String,
    val artistName: String,
    val artistImage: String,
    val content: String,
    val created: String,
    val images: ArrayList<String>,
    commentCount: Int,
    empathyCount: Int,
    empathyState: Boolean,
    followingState: Boolean,
    val feedType: FeedType,
    val tagProductItemViewModels: ArrayList<TagProductItemWrapper>,
    private val tagProductItemViewModelsForBottomSheet: ArrayList<TagProductItemWrapper>,
    val stringProvider: StringProviders,
    val eventNotifier: EntityEventListener,
    val impressionLogger: RecyclerImpressionLogger
) : FeedViewItem {

    /**
     * These flags are worked out once at construction, so later changes to the lists do not update
     * them; for example, one image gives hasImages true and hasMultipleImages false.
     */
    val hasImages = images.isNotEmpty()
    val hasMultipleImages = images.size > 1
    val hasTagProducts = tagProductItemViewModels.isNotEmpty()
    val hasMultipleTagProducts = tagProductItemViewModels.size > 1

    /**
     * Binding reads the live follow and empathy states from these observables, seeded from the
     * constructor flags.
     */
    val followingObservable = ObservableBoolean(followingState)
    val empathyObservable = ObservableBoolean(empathyState)
    val commentCountObservable = ObservableInt(0)
    /**
     * The counts are mutable copies of the constructor values, and updateEmpathy overwrites
     * empathyCount.
     */
    var commentCount = commentCount
    var empathyCount = empathyCount

    /**
     * Both labels start empty and are filled by getFeedButtonData in init.
     */
    val empathyCountText = ObservableField<CharSequence>("")
    val commentCountText = ObservableField<CharSequence>("")

    /**
     * These private copies keep the constructor flags unchanged for equals, hashCode and toString,
     * while the observables carry the state that updateEmpathy changes.
     */
    private val empathyState = empathyState
    private val followingState = followingState

    /**
     * True only for FEED_GENERAL, so a FEED_TAB card gets false.
     */
    val isGeneralFeed = ObservableBoolean(feedType == FeedType.FEED_GENERAL)

    /**
     * Built once from the number of tagged products, such as 3 for three entries.
     */
    val tagProductCountText = stringProvider.getSpannedCount(tagProductItemViewModels.size)

    /**
     * Kotlin runs the property initializers above first, in order, so empathyObservable and both
     * label fields exist before this block reads or sets them.
     */
    init {
        // At this point empathyObservable still holds the constructor's empathyState.
        getFeedButtonData(
            empathyCount,
            empathyObservable.get(),
            commentCount
        )

        // One impression entry per tagged product, with a 1-based position
        impressionLogger.replaceObjects(
            arrayListOf<JSONObject>().apply {
                addAll(
                    tagProductItemViewModels
                        .mapIndexed { index, cartBrandWrapperProductInfo ->
                            index + 1 to cartBrandWrapperProductInfo.productInfo
                        }
                        .map { (index, item) ->
                            JSONObject().put("position", index)
                                .also {
                                    // item is the wrapper's productInfo, and story_position is
                                    // turned from 0-based to 1-based, so a storyPosition of 0 is
                                    // logged as 1.
                                    with(item) {
                                        it.put("product_uuid", productUuid)
                                        it.put("story_uuid", storyUuid)
                                        it.put("story_position", storyPosition + 1)
                                    }
                                }
                        }
                )
            })
    }

    /**
     * Nothing happens when both the count and the state match what is stored; for example, a
     * stored (5, true) called with (5, true) is skipped, while (6, true) rebuilds the label. The
     * comment count is never touched here.
     */
    fun updateEmpathy(
        empathyCount: Int,
        isEmpathy: Boolean
    ) {
        if (this.empathyCount != empathyCount || empathyObservable.get() != isEmpathy) {
            // The observable is set before the label is built, so createReactionText receives the
            // new state.
            empathyObservable.set(isEmpathy)
            this.empathyCount = empathyCount
            // The feed cards' empathy label: gray_scale01, highlighted while the user's own
            // empathy is on, and always showing the count.
            empathyCountText.set(
                stringProvider.createReactionText(
                    empathyCount,
                    R.color.gray_scale01,
                    empathyObservable.get(),
                    true
                )
            )
        }
    }

    /**
     * Sets both feed button labels: the empathy label gets the same colour and flags that
     * updateEmpathy uses, and the comment label is a plain count with no state.
     */
    @Suppress("LongParameterList")
    private fun getFeedButtonData(
        empathyCount: Int,
        empathyState: Boolean,
        commentCount: Int
    ) {
        with(stringProvider) {
            empathyCountText.set(
                createReactionText(
                    empathyCount,
                    R.color.gray_scale01,
                    empathyState,
                    true
                )
            )
            commentCountText.set(createCountText(commentCount))
        }
    }

    /**
     * An artist story is the feed's FEED_ARTIST row. Only its ordinal is returned, so reordering
     * that enum changes the ids.
     */
    override val viewType: Int get() = FeedViewType.FEED_ARTIST.ordinal

    /**
     * A reference match returns true at once, any object of another type returns false, and
     * otherwise every constructor-supplied property must match.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is ArtistFeedItemViewModel ->
                index == other.index && uuid == other.uuid && artistUuid == other.artistUuid &&
                        artistName == other.artistName && artistImage == other.artistImage &&
                        content == other.content && created == other.created && images == other.images &&
                        commentCount == other.commentCount && empathyCount == other.empathyCount && empathyState == other.empathyState &&
                        followingState == other.followingState && feedType == other.feedType && tagProductItemViewModels == other.tagProductItemViewModels &&
                        tagProductItemViewModelsForBottomSheet == other.tagProductItemViewModelsForBottomSheet &&
                        stringProvider == other.stringProvider && eventNotifier == other.eventNotifier &&
                        impressionLogger == other.impressionLogger
            else -> false
        }
    }

    /**
     * Uses the usual multiply-by-31 chain over the same properties equals compares, so instances
     * that are equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + uuid.hashCode()
        result = 31 * result + artistUuid.hashCode()
        result = 31 * result + artistName.hashCode()
        result = 31 * result + artistImage.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + commentCount
        result = 31 * result + empathyCount
        result = 31 * result + empathyState.hashCode()
        result = 31 * result + followingState.hashCode()
        result = 31 * result + feedType.hashCode()
        result = 31 * result + tagProductItemViewModels.hashCode()
        result = 31 * result + tagProductItemViewModelsForBottomSheet.hashCode()
        result = 31 * result + stringProvider.hashCode()
        result = 31 * result + eventNotifier.hashCode()
        result = 31 * result + impressionLogger.hashCode()
        return result
    }

    /**
     * Lists every constructor-supplied property, with the counts at their current values.
     */
    override fun toString(): String {
        return "ArtistFeedItemViewModel(index=$index, uuid=$uuid, artistUuid=$artistUuid, " +
                "artistName=$artistName, artistImage=$artistImage, content=$content, created=$created, " +
                "images=$images, commentCount=$commentCount, empathyCount=$empathyCount, " +
                "empathyState=$empathyState, followingState=$followingState, feedType=$feedType, " +
                "tagProductItemViewModels=$tagProductItemViewModels, " +
                "tagProductItemViewModelsForBottomSheet=$tagProductItemViewModelsForBottomSheet, " +
                "stringProvider=$stringProvider, eventNotifier=$eventNotifier, " +
                "impressionLogger=$impressionLogger)"
    }

    /**
     * Only FEED_GENERAL makes isGeneralFeed true.
     */
    enum class FeedType {
        FEED_GENERAL,
        FEED_TAB
    }
}
