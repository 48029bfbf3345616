/*
 * Turns a combined first-load result into the feed list and posts it. On success it first builds
 * an event section from the first-page items, then appends the mapped main feed items. When the
 * list is long enough it also inserts a magazine section and a recommended artist section at fixed
 * indexes, then logs impressions. Every section is added to viewModel.feeds in place. The artist
 * section's index depends on whether the magazine step inserted a section, so the steps must stay
 * in this order. On failure the existing list is posted and the network status is marked as
 * failed.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.viewmodel

import artistitem.ArtistItem
import artistsection.ArtistSection
import feeditem.FeedItem
import loading.LoadingItem
import feedsection.FeedSection
import image.changeImageResolution
import loading.LoadingIndicator
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.domain.feed.FeedHomeUseCase.FeedLoadResult
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import kr.zalnobex.me.idus.v2.presentation.feed.viewmodel.FeedHomeViewModel
import magazine.MagazineMapper
import magazineitem.MagazineItemModel
import magazineitem.MagazineMoreItem
import magazine.MagazineSection
import mapper.TagProductMapper
import org.json.JSONObject
import result.ApiResult
import viewstate.FeedViewState

/**
 * Used as a function value; each invoke takes one load result and changes viewModel.feeds
 * directly.
 */
internal class FeedHomeViewModelLoadHandler(private val viewModel: FeedHomeViewModel) :
    (ApiResult<FeedLoadResult>) -> Unit {

    override fun invoke(response: ApiResult<FeedLoadResult>) {
        when (response) {
            is ApiResult.Success -> {
                viewModel.stopLoading()
                val value = response.data
                val feeds = value.feedItems.items
                val feedItems = viewModel.feeds
                val feedStatusHolder = viewModel.feedStatusHolder
                // A null or empty main feed stops handling here, so no event, magazine or artist
                // section is built. The list posted is whatever feeds already holds.
                if (feeds.isNullOrEmpty()) {
                    feedStatusHolder.networkStatus.set(NetworkStatus.FAILURE)
                    viewModel.postState(FeedViewState.Content(feedItems))
                    return
                }

                // 피드 이벤트 처리
                val feedItem = value.firstPageItems
                val firstFeeds = feedItem.items
                val stringFactory = viewModel.stringProvider
                val logService = viewModel.logService
                // The event section is built only when first-page items exist. It is added before
                // the mapped feed items, so it comes ahead of them in the list.
                if (firstFeeds.isNullOrEmpty().not()) {
                    // A null cursor, a null next or an empty next all count as having no next
                    // page.
                    val hasNext = feedItem.cursor?.next?.isNotEmpty() == true
                    val listImpressionLogger = logService.feedEventListImpressionLogger.value
                    val items = ArrayList<Any>()
                    // Each FeedItem's id is its index within the first page, so these ids start at
                    // 0. Missing strings become empty and missing counts become 0.
                    firstFeeds.orEmpty().forEachIndexed { index, feedModel ->
                        items.add(
                            FeedItem(
                                id = index,
                                uuid = feedModel.uuid.orEmpty(),
                                artistId = feedModel.artist?.uuid.orEmpty(),
                                artistName = feedModel.artist?.name.orEmpty(),
                                artistThumb = feedModel.artist?.userPictureUrl.changeImageResolution(ImageResolution.LOW)
                                    .orEmpty(),
                                content = feedModel.content.orEmpty(),
                                createdSns = feedModel.createdSns.orEmpty(),
                                thumbnailImage = feedModel.images?.firstOrNull().orEmpty()
                                    .changeImageResolution(ImageResolution.NORMAL)
                                    .orEmpty(),
                                comments = feedModel.commentsCount ?: 0,
                                empathies = feedModel.empathyCount ?: 0,
                                stringProvider = stringFactory,
                                clickListener = viewModel
                            )
                        )
                    }
                    if (hasNext) {
                        items.add(LoadingItem(viewModel))
                    }
                    feedItems.add(FeedSection(items, listImpressionLogger, viewModel))

                    // Impression positions are one-based: the first item is logged with position
                    // 1, the third with 3.
                    logService.feedEventListImpressionLogger.value.logImpressions(
                        firstFeeds.orEmpty().mapIndexed { index, feedModel ->
                            JSONObject().apply {
                                put(PropertyKey.story_uuid.name, feedModel.uuid)
                                put(PropertyKey.position.name, index + 1)
                            }
                        }
                    )
                }

                // The main feed's cursor is stored whether or not the event section was built.
                viewModel.cursor.value = value.feedItems.cursor
                val feedList = value.feedItems.items
                // The current item count is passed as the starting offset for the mapping. The
                // mapped items are appended after any event section.
                TagProductMapper.map(
                    feedList.orEmpty(),
                    viewModel.currentItems().size,
                    TagProductClickFactory.TagProductType.FEED,
                    viewModel,
                    viewModel.stringProvider,
                    viewModel.logService
                ).run { feedItems.addAll(this) }

                // 매거진 영역 처리
                val magazines = value.magazineItems
                // A magazine section needs magazines and at least two current items. Its index is
                // 2, or 3 when a feed header exists. For example, with a header it goes in at
                // index 3 and shifts the old fourth item down one place.
                if (!magazines.isNullOrEmpty() && viewModel.currentItems().size >= 2) {
                    val order =
                        if (viewModel.hasFeedHeader()) 3 else 2
                    // add(index, element) accepts an index equal to the size, which appends, but
                    // throws for any larger index. This check keeps the insert within range.
                    if (feedItems.size >= order) {
                        val magazineListImpressionLogger = logService.magazineListImpressionLogger.value
                        val magazineStringProvider = viewModel.magazineStringProvider
                        val magazineItems = MagazineMapper.map(magazines, magazineStringProvider, viewModel)
                        val magazineViewItems = magazineItems
                            .map { MagazineItemModel(it) }.toMutableList<Any>()

                        magazineViewItems.add(MagazineMoreItem(viewModel))

                        val magazineSection = MagazineSection(
                            magazineViewItems,
                            magazineListImpressionLogger,
                            viewModel
                        ).also {
                            feedItems.add(order, it)
                        }

                        // Magazine impressions are logged only when the section was actually
                        // inserted, each with a one-based position, the article id and the article
                        // type's log type.
                        logService.magazineListImpressionLogger.value.logImpressions(
                            magazines.mapIndexed { index, item ->
                                JSONObject().apply {
                                    put(PropertyKey.position.name, index + 1)
                                    put(PropertyKey.article_id.name, item.articleId)
                                    put(PropertyKey.article_type.name, item.type.logType)
                                }
                            }
                        )
                    }
                }

                // 팔로우 리스트 처리
                feedStatusHolder.hasFollowArtists.set(value.followArtists.isNullOrEmpty().not())

                // 추천 아티스트 영역 처리
                val recommendArtists = value.recommendArtists
                // Recommended artists are handled only when their item list is non-empty. The
                // title depends on hasFollowArtists, which is set just above, so those two steps
                // must keep their order.
                if (recommendArtists?.items.isNullOrEmpty().not()) {
                    // Decide Title
                    val code = if (feedStatusHolder.hasFollowArtists.get()) {
                        FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_TITLE
                    } else {
                        FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE
                    }
                    // The when covers both codes. Following at least one artist gives the
                    // recommend title; following none gives the empty-state recommend title.
                    val titleId = when (code) {
                        FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE -> R.string.follow_artist_empty_recommend_title
                        FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_TITLE -> R.string.follow_artist_recommend_title
                    }

                    val title = stringFactory.getString(titleId)
                    // 추천팔로우 아티스트 처리
                    if (viewModel.currentItems().size >= 6) {
                        // This is reached only with at least six current items. The base index is
                        // 6, or 7 when a feed header exists.
                        val position = if (viewModel.hasFeedHeader()) 7
                        else 6

                        // hasRecommendSection is true when feeds contains a MagazineSection, that
                        // is, when the magazine step above inserted one.
                        val hasRecommendSection =
                            feedItems.mapNotNull { (it as? MagazineSection) }.isNotEmpty()

                        // For example, a header plus an inserted magazine section gives 7 + 1 = 8,
                        // while no header and no magazine section gives 6.
                        val order = if (hasRecommendSection) position + 1 else position

                        // This uses the same bound as the magazine insert. An order equal to the
                        // size appends, and a larger order skips both the section and its
                        // impression log.
                        if (feedItems.size >= order) {
                            // Impressions are logged before the section is added. Each entry has a
                            // one-based position, the artist uuid, a fixed recommend id and the
                            // model type, which is empty when absent.
                            logService.recommendFollowListImpressionLogger.value.logImpressions(
                                recommendArtists?.items.orEmpty().mapIndexed { index, item ->
                                    JSONObject().apply {
                                        put(PropertyKey.position.name, index + 1)
                                        put(PropertyKey.artist_uuid.name, item.uuid)
                                        put(PropertyKey.recommend_id.name, "r")
                                        put(
                                            PropertyKey.model_type.name,
                                            recommendArtists?.modelType.orEmpty()
                                        )
                                    }
                                }
                            )

                            // Each artist becomes an ArtistItem indexed from 0, with both images
                            // set to lower resolutions. isFollow counts as false unless it is
                            // exactly true.
                            val artists =
                                recommendArtists?.items.orEmpty().mapIndexed { index, artist ->
                                    ArtistItem(
                                        index,
                                        artist.uuid,
                                        artist.name.orEmpty(),
                                        artist.artistImageUrl.orEmpty().changeImageResolution(ImageResolution.LOW)
                                            .orEmpty(),
                                        artist.product?.productImage.orEmpty()
                                            .changeImageResolution(ImageResolution.NORMAL_400)
                                            .orEmpty(),
                                        artist.followCountText.orEmpty(),
                                        artist.isFollow == true,
                                        viewModel.tooltipViewModel,
                                        recommendArtists?.modelType.orEmpty(),
                                        viewModel
                                    )
                                }
                                    .toMutableList()

                            feedItems.add(
                                order, ArtistSection(
                                    title,
                                    artists,
                                    logService.recommendFollowListImpressionLogger.value,
                                    viewModel
                                )
                            )
                        }
                    }
                }

                // Item impressions are logged over the finished list, after all section inserts.
                logService.logFeedItemImpressions(feedItems)

                viewModel.postState(FeedViewState.Content(feedItems))

                LoadingIndicator.hide(viewModel.feedStatusHolder.loading)
            }
            is ApiResult.Failure -> {
                // On failure nothing is added to feeds. The existing list is posted again before
                // the failure status is set.
                val feed = viewModel.feeds
                viewModel.postState(FeedViewState.Content(feed))
                viewModel.feedStatusHolder.networkStatus.set(NetworkStatus.FAILURE)
                LoadingIndicator.hide(viewModel.feedStatusHolder.loading)
            }
            else -> LoadingIndicator.hide(viewModel.feedStatusHolder.loading)
        }
    }
}
