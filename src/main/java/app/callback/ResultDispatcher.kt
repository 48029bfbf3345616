/*
 * Adapts one result value to many different receivers: the integer kind picks a branch in invoke,
 * which casts the stored delegate to the type that branch expects. Depending on the kind, it wraps
 * the value for a Result2 callback, unlocks a coroutine mutex, or drives a view model directly.
 * Callers must pair each kind with a matching delegate and result type, because every branch uses
 * unchecked casts and a mismatch throws ClassCastException when the callback runs. The longest
 * branch rebuilds the artist feed list from a combined response, inserts story, magazine and
 * recommended-artist sections at fixed positions, and logs impressions for each. Every path
 * returns Unit.
 */
package app.callback

import app.feed.event.FeedEventCarouselItem as FollowFeedItem
import app.feed.event.FeedEventShowMoreItem as FollowFeedMoreItem
import app.feed.follow.section.FollowFeedSection
import app.visibility2.ArtistFeedViewModel as FeedHomeViewModel
import app.result3.ResultState
import app.scroll.ContextStringProvider
import feed.artist.FeedViewItem
import app.feed.magazine.FeedMagazineItem
import app.feed.magazine.FeedMagazineMoreItem
import app.feed.magazine.section.FeedMagazineSection
import feed.artist.FeedTagMapper as FeedProductMapper
import recommenditem.RecommendCardItem as RecommendArtistItem
import app.feed.recommend.section.RecommendArtistSection
import feed.content.FeedContents
import image.ImageUrlBuilder
import app.magazine.mapper.MagazineItemMapper
import payment.card.register.PaymentCardRegisterViewModel
import cardregister.CardRegisterEvent as PaymentCardRegisterEvent
import app.util.Result2
import app.util3.orFalse
import app.util3.setFalse
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.card.RegisterCardResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelValidationResponse
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterStringProvider
import org.json.JSONObject

/**
 * Single callback shared by many callers; [returnType] selects how the result is handed to [delegate].
 */
class ResultDispatcher(
    val returnType: Int,
    val delegate: Any
) : (Any?) -> Any? {

    /**
     * Builds the kind 9 dispatcher, whose invoke ignores its argument and releases this mutex. The
     * mutex must be held when the dispatcher runs, because unlocking a Mutex that is not locked
     * throws IllegalStateException.
     */
    constructor(
        mutex: kotlinx.coroutines.sync.Mutex,
        owner: Any?
    ) : this(9, mutex)

    /**
     * Branches on returnType and reads the result argument differently for each kind: as a
     * response object, a Throwable, an Items page or a Result2. Whatever the kind, it yields Unit,
     * so callers that treat it as (Any?) -> Any? get no payload back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        when (this.returnType) {
            0 -> {
                val callback = this.delegate as (Result2<OrderCancelValidationResponse>) -> Unit
                // Kinds 0, 4, 19 and 20 treat the argument as the success payload itself and wrap
                // it unchanged in Result2.Success.
                callback.invoke(Result2.Success(result as OrderCancelValidationResponse))
            }
            1 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                // Kinds 1, 10, 16, 22 to 28 and every unlisted kind treat the argument as a
                // Throwable and report it as Result2.Failure; a non-Throwable argument throws
                // ClassCastException here instead.
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            // Kind 2 (CategoryProductViewModel favourite sync) has no branch: nothing builds it.
            3 -> {
                // Kind 3 expects a Result2 that wraps the combined feed response, and it rebuilds
                // viewModel.feedItems in place before publishing a copy of it.
                val viewModel = this.delegate as FeedHomeViewModel
                val uiState = viewModel.uiState
                val items = viewModel.feedItems
                val response = result as Result2<*>
                if (response is Result2.Success<*>) {
                    // The list is cleared only on success, so on failure the rows already shown
                    // are republished unchanged.
                    items.clear()
                    val stringProvider = viewModel.stringProvider
                    val logService = viewModel.logService
                    // The builder (ArtistFeedViewModel.loadFeed) zips the feed sources into one FeedContentsModel.
                    val data = response.value as FeedContents.FeedContentsModel
                    val feeds = data.feedResponse.list
                    if (feeds.isNullOrEmpty()) {
                        // With no main feed entries the load counts as failed even though the
                        // request succeeded; since items was just cleared, the published list is
                        // empty.
                        uiState.networkStatus.set(NetworkStatus.FAILURE)
                        viewModel.onEntityAdded(ResultState.Success(ArrayList(items.filterIsInstance<FeedViewItem>())))
                        // Reset here because the early return skips the reset at the end of the
                        // branch.
                        uiState.isRefreshing.setFalse()
                        return Unit
                    }
                    // The top story row shows the EVENT feeds (FollowFeedSection is the FEED_EVENT row).
                    val followFeeds = data.eventFeedResponse
                    val followFeedList = followFeeds.list
                    if (!followFeedList.isNullOrEmpty()) {
                        val cursor = followFeeds.cursor
                        // A further page exists only when the cursor has a non-empty next value; a
                        // null cursor or a null next counts as no further page.
                        val hasNext = (cursor?.next?.isNotEmpty()).orFalse()
                        val feedLogger = logService.eventFeedTracker
                        val feedItems = ArrayList<Any>()
                        // Each story becomes a carousel item keyed by its list index. Missing
                        // strings become empty, missing counts become 0, and only the first image
                        // is used.
                        followFeedList.mapIndexed { index, info ->
                            val artist = info.artist
                            feedItems.add(
                                FollowFeedItem(
                                    index,
                                    info.uuid ?: "",
                                    artist?.uuid ?: "",
                                    artist?.name ?: "",
                                    ImageUrlBuilder.build(artist?.userPictureUrl, ImageResolution.LOW) ?: "",
                                    info.content ?: "",
                                    info.createdSns ?: "",
                                    ImageUrlBuilder.build(
                                        info.images?.firstOrNull() ?: "",
                                        ImageResolution.NORMAL
                                    ) ?: "",
                                    info.commentsCount ?: 0,
                                    info.empathyCount ?: 0,
                                    ContextStringProvider(stringProvider.context),
                                    viewModel
                                )
                            )
                        }
                        if (hasNext) {
                            // The show-more tile is appended after the last story, so it sits at
                            // index followFeedList.size within the carousel.
                            feedItems.add(FollowFeedMoreItem(viewModel))
                        }
                        // The story section is the first entry added after the clear, so when
                        // present it always lands at index 0.
                        items.add(FollowFeedSection(feedItems, feedLogger, viewModel))
                        val impressionLogger = logService.eventFeedTracker
                        val logs = ArrayList<JSONObject>()
                        logs.addAll(
                            followFeedList.mapIndexed { index, info ->
                                val json = JSONObject()
                                json.put("story_uuid", info.uuid)
                                // Positions are 1-based: the third story is logged with position
                                // 3.
                                json.put("position", index + 1)
                                json
                            }
                        )
                        impressionLogger.logImpressions(logs)
                    }
                    val mainFeeds = data.feedResponse
                    // Stores the main feed cursor so later page loads continue from this response.
                    viewModel.paginationCursor.setValue(mainFeeds.cursor)
                    // Main feed rows follow the story section; the mapper receives the current
                    // size of getArtistFeedItems together with the FEED tag click type.
                    items.addAll(
                        FeedProductMapper.toFeedItems(
                            mainFeeds.list ?: emptyList(),
                            viewModel.getArtistFeedItems().size,
                            TagProductClickFactory.TagProductType.FEED,
                            viewModel,
                            ContextStringProvider(viewModel.stringProvider.context),
                            viewModel.logService
                        )
                    )
                    val magazines = data.magazineResponse
                    if (!magazines.isNullOrEmpty()) {
                        // The magazine section is inserted only when getArtistFeedItems already
                        // holds at least two entries.
                        if (viewModel.getArtistFeedItems().size >= 2) {
                            // The magazine section goes one row lower when the top banner is shown
                            val magazinePosition = if (false /* no top banner: the feed list has no banner row (FeedViewType) */) 3 else 2
                            // List.add(index, element) accepts an index up to size, so this check
                            // prevents IndexOutOfBoundsException. With a story section at 0 and
                            // one feed row at 1, size is 2 and the section is appended at index 2,
                            // after that row.
                            if (items.size >= magazinePosition) {
                                val magazineLogger = logService.magazineTracker
                                val magazineModels = MagazineItemMapper.toItems(
                                    magazines,
                                    viewModel.magazineStringProvider,
                                    viewModel
                                )
                                val magazineItems = ArrayList<Any>()
                                for (model in magazineModels) {
                                    magazineItems.add(FeedMagazineItem(model))
                                }
                                // The more tile always ends the magazine section, even when there
                                // is only one magazine.
                                magazineItems.add(FeedMagazineMoreItem(viewModel))
                                items.add(magazinePosition, FeedMagazineSection(magazineItems, magazineLogger, viewModel))
                                val impressionLogger = logService.magazineTracker
                                val logs = ArrayList<JSONObject>()
                                logs.addAll(
                                    magazines.mapIndexed { index, item ->
                                        val json = JSONObject()
                                        json.put("position", index + 1)
                                        // Magazine impressions carry the 1-based position, the
                                        // article id and the log name of the article type.
                                        json.put("article_id", item.articleId)
                                        json.put("article_type", item.articleType.logType)
                                        json
                                    }
                                )
                                impressionLogger.logImpressions(logs)
                            }
                        }
                    }
                    val followArtists = data.followArtistList
                    // Only selects the section title: when the user follows artists the recommend
                    // title is used, otherwise the default title.
                    val hasFollowArtist = !followArtists.isNullOrEmpty()
                    val recommendArtists = data.recommendArtistResponse
                    if (!recommendArtists?.items.isNullOrEmpty()) {
                        val title = if (hasFollowArtist) {
                            stringProvider.getString(FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_TITLE)
                        } else {
                            stringProvider.getString(FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE)
                        }
                        // The recommendation row is considered only when getArtistFeedItems holds
                        // at least six entries.
                        if (viewModel.getArtistFeedItems().size >= 6) {
                            val basePosition = if (false /* no top banner: the feed list has no banner row (FeedViewType) */) 7 else 6
                            val magazineSections = items.filterIsInstance<FeedMagazineSection>()
                            // basePosition is always 6 because its condition is constant false.
                            // The row moves down one slot when a magazine section was inserted
                            // earlier, so recommendPosition becomes 7.
                            val recommendPosition = if (magazineSections.isNotEmpty()) basePosition + 1 else basePosition
                            // Same bounds guard as for the magazine section: with a magazine
                            // section present and 7 entries, size 7 allows insertion at index 7,
                            // the end of the list.
                            if (items.size >= recommendPosition) {
                                val impressionLogger = logService.recommendTracker
                                val logs = ArrayList<JSONObject>()
                                logs.addAll(
                                    recommendArtists?.items?.mapIndexed { index, artist ->
                                        val json = JSONObject()
                                        json.put("position", index + 1)
                                        json.put("artist_uuid", artist.uuid)
                                        // recommend_id is the same literal for every artist;
                                        // model_type comes from the response and falls back to an
                                        // empty string.
                                        json.put("recommend_id", "r")
                                        json.put("model_type", recommendArtists.modelType ?: "")
                                        json
                                    } ?: emptyList()
                                )
                                // Impressions are logged before the section is built, so they are
                                // sent whenever the insertion guard passes.
                                impressionLogger.logImpressions(logs)
                                val tooltipViewModel = viewModel.tooltipFollowViewModel
                                val recommendLogger = logService.recommendTracker
                                val artistItems = ArrayList<Any>()
                                if (recommendArtists != null) {
                                    // Every artist shares the same tooltip view model and model
                                    // type, and only the index, identity, images, follow text and
                                    // follow flag differ per item.
                                    recommendArtists.items?.mapIndexed { index, artist ->
                                        val modelType = recommendArtists.modelType ?: ""
                                        artistItems.add(
                                            RecommendArtistItem(
                                                index,
                                                artist.uuid,
                                                artist.name ?: "",
                                                ImageUrlBuilder.build(artist.artistImage ?: "", ImageResolution.LOW) ?: "",
                                                ImageUrlBuilder.build(
                                                    artist.product?.productImage ?: "",
                                                    ImageResolution.NORMAL_400
                                                ) ?: "",
                                                artist.followCountText ?: "",
                                                artist.isFollow.orFalse(),
                                                tooltipViewModel,
                                                modelType,
                                                viewModel
                                            )
                                        )
                                    }
                                }
                                // Inserting at recommendPosition shifts every later feed row down
                                // by one.
                                items.add(recommendPosition, RecommendArtistSection(title, artistItems, recommendLogger, viewModel))
                            }
                        }
                    }
                    // Only entries that are FeedViewItem instances are sent to the log service and
                    // published; any other entry in items is left out of both.
                    logService.sendFeedItems(items.filterIsInstance<FeedViewItem>())
                    viewModel.onEntityAdded(ResultState.Success(ArrayList(items.filterIsInstance<FeedViewItem>())))
                } else if (response is Result2.Failure<*>) {
                    // Republishes the list as it stood before this response, because the clear
                    // above runs only on success.
                    viewModel.onEntityAdded(ResultState.Success(ArrayList(items.filterIsInstance<FeedViewItem>())))
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                }
                // Refreshing is reset for both Success and Failure; the early return on an empty
                // feed resets it before returning.
                uiState.isRefreshing.setFalse()
            }
            4 -> {
                val callback = this.delegate as (Result2<OrderRefundResponse>) -> Unit
                callback.invoke(Result2.Success(result as OrderRefundResponse))
            }
            // Kind 5 (NotificationSettingViewModel agreement load) has no branch: nothing builds it.
            // Kind 6 (app.compose.key.ItemKeyProvider) has no branch: nothing builds it.
            // Kind 7 (the search banner result) has no branch: the search view model's onSearchBannerLoaded takes it.
            // Kind 8 (app.gift.survey.SelvaZaViewModel survey load) has no branch: nothing builds it.
            9 -> {
                (this.delegate as kotlinx.coroutines.sync.Mutex).unlock(null)
            }
            10 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            11 -> {
                // Kind 11 finishes a card registration request and turns its Result2 into a
                // one-off event for the screen.
                val viewModel = this.delegate as PaymentCardRegisterViewModel
                val response = result as Result2<*>
                val uiState = viewModel.messageHandler
                val stringProvider = viewModel.stringProvider
                // The clear button is hidden for every outcome before the result is examined.
                uiState.clearButtonVisible.setFalse()
                if (response is Result2.Success<*>) {
                    val data = response.data as RegisterCardResponse
                    // Only the exact state string success counts as registered; any other state,
                    // including null, shows an error built from the server message.
                    if ("success" == data.state) {
                        viewModel.sendEvent(PaymentCardRegisterEvent.Registered(data.cardName ?: ""))
                    } else {
                        viewModel.sendEvent(PaymentCardRegisterEvent.ShowError(stringProvider.getRegisterErrorMessage(data.message ?: "")))
                    }
                } else if (response is Result2.Failure<*>) {
                    // A Failure whose throwable has no message yields an error built from an empty
                    // string.
                    val message = response.error.message
                    viewModel.sendEvent(PaymentCardRegisterEvent.ShowError(stringProvider.getRegisterErrorMessage(message ?: "")))
                } else {
                    // Any other Result2 subtype falls back to the fixed register-card error code.
                    viewModel.postCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_REGISTER_CARD)
                }
            }
            // Kind 12 (app.animation.FloatStateHolder) has no branch: nothing builds it.
            13 -> {
                // Kinds 13 and 14 pass a page on as Success only when its list has entries; a null
                // or empty list becomes Result2.Empty.
                val callback = this.delegate as (Result2<Items<*>>) -> Unit
                val items = result as Items<*>
                if (!items.list.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(items))
                } else {
                    callback.invoke(Result2.Empty<Nothing>())
                }
            }
            14 -> {
                val callback = this.delegate as (Result2<Items<*>>) -> Unit
                val items = result as Items<*>
                if (!items.list.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(items))
                } else {
                    callback.invoke(Result2.Empty<Nothing>())
                }
            }
            // Kind 15 (ExhibitionDetailViewModel load result) has no branch: nothing builds it.
            16 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            // Kind 17 (CommentListViewModel comment load) has no branch: nothing builds it.
            // Kind 18 (coil DiskLruCache flag, a library lambda) has no branch: nothing builds it.
            19 -> {
                val callback = this.delegate as (Result2<CouponDownloadResponse>) -> Unit
                callback.invoke(Result2.Success(result as CouponDownloadResponse))
            }
            20 -> {
                val callback = this.delegate as (Result2<ArtistItems<*>>) -> Unit
                callback.invoke(Result2.Success(result as ArtistItems<*>))
            }
            // Kind 21 (FavoriteProductViewModel favourite sync) has no branch: nothing builds it; the VM updates favourites in its own RxBus subscription.
            22 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            23 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            24 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            25 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            26 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            27 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            28 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            else -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                // Any kind without its own branch, such as 2 or 5, is handled like the failure
                // kinds, so its argument must be a Throwable.
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
        }
        // Reached by every branch except the empty-feed early return, which also returns Unit.
        return Unit
    }
}
