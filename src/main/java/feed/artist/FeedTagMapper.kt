/*
 * Turns a page of FeedInfo records into ArtistFeedItemViewModel rows for an artist feed list.
 * toFeedItems walks the feeds in order and swaps missing fields for an empty string, zero or an
 * empty list. It then builds each feed's product tags twice through toTagItems: once with a
 * listener picked by TagProductType, and once, via toBottomSheetTags, with a bottom-sheet
 * listener. Both tag lists are rewrapped as TagProductItemWrapper, and each row gets its own
 * impression logger tied to the tracker owner's lifecycle.
 */
package feed.artist

import analytics.KinesisEvent
import app.comment.state.StringProviders
import app.feed.tracking.ArtistFeedTracker
import app.feed.ui.ArtistImageItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.tagging.ArtistHomeTagListener
import app.tagging.BottomSheetTagListener
import app.tagging.FeedEventTagListener
import app.tagging.FeedTagListener
import app.tagging.ProductInfo2
import app.tagging.TagProductListener
import app.util3.toBooleanOrFalse
import app.event3.EntityEventListener
import tagitem.TagItemWrapper
import tagproduct.TagProductItemWrapper
import tagging.TagProductInfo
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.feed.ProductTag
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory.TagProductType
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagStringProvider
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import app.model.resizeImageUrl

/**
 * Holds no state; everything a mapping needs arrives through its parameters.
 */
object FeedTagMapper {

    /**
     * Output keeps the input order, one row per feed, and an empty feeds list gives an empty
     * result; startIndex lets a later page continue the numbering of the earlier ones.
     */
    fun toFeedItems(
        feeds: List<FeedInfo>,
        startIndex: Int,
        tagProductType: TagProductType,
        eventNotifier: EntityEventListener,
        stringProvider: StringProviders,
        logService: ArtistFeedTracker
    ): ArrayList<ArtistFeedItemViewModel> =
        arrayListOf<ArtistFeedItemViewModel>().apply {
            feeds.forEachIndexed { index, feedInfo ->
                val feedTags = feedInfo.productTags ?: emptyList()
                val artist = feedInfo.artist
                // A missing artist or missing uuid gives an empty id, which is passed on to every
                // tag and logger built below.
                val artistId = artist?.uuid ?: ""
                val feedId = feedInfo.uuid ?: ""
                // Position across pages, e.g. startIndex 20 and the third feed of this page (index
                // 2) gives rank 22.
                val rank = startIndex + index
                // Used as an expression with no else branch, so the four branches must cover every
                // TagProductType; a new type will not compile until it gets a listener here.
                val listener = when (tagProductType) {
                    TagProductType.FEED -> FeedTagListener(eventNotifier)
                    TagProductType.FEED_EVENT -> FeedEventTagListener(eventNotifier)
                    TagProductType.BOTTOM_SHEET -> BottomSheetTagListener(eventNotifier)
                    TagProductType.ARTIST_HOME -> {
                        ArtistHomeTagListener(eventNotifier)
                    }
                }
                // Feed tags carry the global rank as their feed index and report through the
                // listener chosen above.
                val feedTagItems = toTagItems(rank,artistId, feedId, feedTags, stringProvider, eventNotifier, listener)
                // The same tags again, but always with BottomSheetTagListener whatever
                // tagProductType is, and numbered by the position within this call rather than by
                // rank.
                val feedBottomSheetTagItems = toBottomSheetTags(index, artistId, feedId, feedTags, stringProvider, eventNotifier)
                val artistName = artist?.name ?: ""
                // Profile pictures use the low resolution; a missing picture or a null resize
                // result becomes an empty URL.
                val artistProfileUrl = resizeImageUrl(artist?.userPictureUrl, ImageResolution.LOW) ?: ""
                val feedContent = feedInfo.content ?: ""
                val modifiedDate = feedInfo.createdSns ?: ""
                val imageUrls = feedInfo.images ?: emptyList()
                val artistTagItems = toArtistTagItems(rank, artistId, feedId, imageUrls, eventNotifier)
                val empathyRank = feedInfo.commentsCount ?: 0
                val empathyTotal = feedInfo.empathyCount ?: 0

                val isEmpathy = feedInfo.isEmpathy.toBooleanOrFalse()
                val isFollowing = feedInfo.isFollowing.toBooleanOrFalse()


                // Arguments are positional, so their order must match the ArtistFeedItemViewModel
                // constructor exactly.
                val itemViewModel = ArtistFeedItemViewModel(
                    rank,
                    feedId,
                    artistId,
                    artistName,
                    artistProfileUrl,
                    feedContent,
                    modifiedDate,
                    // The listed feed item takes the resized image URLs (as app/dispatch6 builds it), not image items.
                    imageUrls.mapTo(ArrayList()) { resizeImageUrl(it, ImageResolution.NORMAL_720) ?: "" },
                    empathyRank,
                    empathyTotal,
                    isEmpathy,
                    isFollowing,
                    ArtistFeedItemViewModel.FeedType.FEED_GENERAL,
                    feedTagItems.mapTo(ArrayList()) { it.toTagProduct() },
                    feedBottomSheetTagItems.mapTo(ArrayList()) { it.toTagProduct() },
                    stringProvider,
                    eventNotifier,
                    RecyclerImpressionTracker(logService.owner.lifecycle, KinesisEvent.Builder().apply {
                        pageName = logService.pageName
                        eventName = EventName.IMPRESSION
                        section = Section.pdp_tag
                    }.build())
                )
                add(itemViewModel)

            }
        }


    // The listed feed item keeps its tags as TagProductItemWrapper(TagProductInfo) (app/dispatch6's form): the tag's product,
    // its story, the story's position and the tag's index.
    private fun TagItemWrapper.toTagProduct() = TagProductItemWrapper(
        TagProductInfo(contents.productUuid, contents.artistUuid, contents.storyUuid, contents.storyPosition, contents.position)
    )

    /**
     * Gives one ArtistImageItem per URL, in order, each resized to 720 and tagged with the same
     * rank, artist and feed; an empty URL list gives an empty result.
     */
    fun toArtistTagItems(
        rank: Int,
        artistId: String,
        feedId: String,
        imageUrls: List<String>,
        eventNotifier: EntityEventListener
    ): ArrayList<ArtistImageItem> = arrayListOf<ArtistImageItem>().apply {
        imageUrls.forEachIndexed { index, url ->
            add(
                ArtistImageItem(
                    rank, artistId, feedId, resizeImageUrl(url, ImageResolution.NORMAL_720) ?: "", eventNotifier
                )
            )
        }
    }

    /**
     * Shortcut to toTagItems that always creates a new BottomSheetTagListener for the given
     * notifier.
     */
    fun toBottomSheetTags(
        feedIndex: Int,
        artistId: String,
        feedId: String,
        feedTags: List<ProductTag>,
        stringProvider: StringProviders,
        eventNotifier: EntityEventListener
    ): ArrayList<TagItemWrapper> =
        toTagItems(
            feedIndex, artistId, feedId, feedTags, stringProvider, eventNotifier,
            BottomSheetTagListener(eventNotifier)
        )

    /**
     * One TagItemWrapper per tag, in order, with the tag's own index next to feedIndex; null text
     * fields become empty strings and a null sale rate becomes 0L. The boolean flag is true only
     * when the feed has exactly one tag, e.g. one tag gives true, while three tags give false on
     * each.
     */
    fun toTagItems(
        feedIndex:Int,
        artistId: String,
        feedId: String,
        feedTags: List<ProductTag>,
        stringProvider: TagStringProvider,
        eventNotifier: EntityEventListener,
        tagListener: TagProductListener
    ): ArrayList<TagItemWrapper> =
        arrayListOf<TagItemWrapper>().apply {
            // Product images are resized to 400, and a missing image URL or null resize result
            // becomes an empty string.
            feedTags.forEachIndexed { index, pins ->
                add(
                    TagItemWrapper(
                        ProductInfo2(
                            feedIndex,
                            index,
                            artistId,
                            feedId,
                            pins.productUuid ?: "",
                            pins.productName ?: "",
                            pins.productImageUrl?.let { resizeImageUrl(it, ImageResolution.NORMAL_400) }
                                ?: "",
                            pins.saleRate ?: 0L,
                            pins.priceSale ?: "",
                            pins.saleStatusLabel ?: "",
                            stringProvider,
                            tagListener
                        ), feedTags.size == 1, eventNotifier
                    )
                )
            }
        }
}
