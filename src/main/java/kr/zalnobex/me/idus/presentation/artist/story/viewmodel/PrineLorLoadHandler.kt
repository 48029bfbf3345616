/*
 * Turns each Resource delivered for an artist's story list into list state on PrineLorViewModel.
 * Loading may seed an empty-message item, and Success maps a page of stories into
 * ArtistFeedItemViewModel rows that are appended to itemList. Error marks the network status as
 * failed and passes the throwable to handleError. The handler writes straight into the view
 * model's itemList, nextCursor and uiState flags, then emits UpdateItems with the whole list so
 * the view redraws. Story impressions are logged once per page, and each row also gets its own
 * lifecycle-bound impression logger.
 */
package kr.zalnobex.me.idus.presentation.artist.story.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import kr.zalnobex.me.idus.api.model.artist.story.PrineLorResponse
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.model.resizeImageUrl
import kr.zalnobex.me.idus.presentation.artist.story.view.PrineLorStringProvider
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory.TagProductType
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import impression.ImpressionLogger
import logutil.LogBuilderUtils
import feeditem.ArtistFeedPresenterFactory
import resource.Resource
import storyevent.ArtistStoryEvent
import artistreviewitem.EmptyMessageItem
import storyitem.ListEndItem
import tagclick.ArtistHomeTagProductClick
import tagclick.BottomSheetTagProductClick
import tagclick.FeedEventTagProductClick
import tagclick.FeedTagProductClick
import app.tagging.TagProductClick

import org.json.JSONObject
import kr.zalnobex.me.idus.v2.presentation.artist.story.viewmodel.PrineLorViewModel

/**
 * Implements the function type, so an instance can be passed directly wherever a Resource callback
 * is expected; it keeps no state of its own beyond the view model it writes into.
 */
internal class PrineLorLoadHandler(
    private val viewModel: PrineLorViewModel
) : (Resource<Items<PrineLorResponse>>) -> Unit {
    override fun invoke(response: Resource<Items<PrineLorResponse>>) {
        when (response) {
            is Resource.Loading -> {
                (viewModel.uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                with(viewModel) {
                    // Only an empty list gets the message, so repeated Loading deliveries add it
                    // at most once; when stories are already shown, nothing changes.
                    if (itemList.isEmpty()) {
                        when (PrineLorStringProvider.Code.EMPTY) {
                            PrineLorStringProvider.Code.EMPTY -> {
                                // string resource id of the empty-list message
                                val empty = stringProvider.getString(2132017254)
                                itemList.add(EmptyMessageItem(empty))
                                emit(ArtistStoryEvent.UpdateItems(itemList))
                            }
                        }
                    }
                }
            }
            is Resource.Success -> {
                val items = response.data
                (viewModel.uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)

                with(viewModel) {
                    // The two branches differ in numbering and delivery. When the uiState.c flag
                    // is set, positions continue after the rows already shown and impressions are
                    // queued with addImpressions. Otherwise numbering restarts at 1 and the batch
                    // is sent at once with sendImpressions.
                    if ((uiState.c as ObservableBoolean).get()) {
                        val size = currentItems().size
                        val impressionLogger = logService.impressionLogger
                        val impressions = items.story?.mapIndexed { index, story ->
                            JSONObject().apply {
                                put("story_uuid", story.uuid)
                                // Logged positions are 1-based: with currentItems() holding 20
                                // rows, the third story of the page (index 2) logs 20 + 2 + 1 =
                                // 23.
                                put("position", size + index + 1)
                            }
                        }
                        impressionLogger.addImpressions(impressions ?: emptyList())
                    } else {
                        items.story?.let { stories ->
                            val impressions = stories.mapIndexed { index, story ->
                                JSONObject().apply {
                                    put("position", index + 1)
                                    put("story_uuid", story.uuid.orEmpty())
                                }
                            }
                            logService.impressionLogger.sendImpressions(impressions)
                        }
                    }

                    val storyList = items.story.orEmpty()
                    // startPosition is read before anything is appended, so row positions are
                    // 0-based and absolute: the same third story gets position 22 here, one less
                    // than its logged impression.
                    val startPosition = currentItems().size

                    val addList = storyList.mapIndexedNotNull { index, story ->
                        val tags = story.tags.orEmpty()
                        val artistUserId = story.artist?.userId.orEmpty()
                        val storyUuid = story.uuid.orEmpty()
                        val position = startPosition + index

                        // The type is fixed, so the when always takes the ARTIST_HOME branch and
                        // every row's tags use ArtistHomeTagProductClick.
                        val tagProductType = TagProductType.ARTIST_HOME
                        val tagProductClick: TagProductClick = when (tagProductType) {
                            TagProductType.FEED -> FeedTagProductClick(viewModel)
                            TagProductType.FEED_EVENT -> FeedEventTagProductClick(viewModel)
                            TagProductType.BOTTOM_SHEET -> BottomSheetTagProductClick(viewModel)
                            TagProductType.ARTIST_HOME -> ArtistHomeTagProductClick(viewModel)
                        }

                        val lifecycle = logService.lifecycleOwner.lifecycle
                        // Each row gets its own impression event for the artist_story page,
                        // IMPRESSION event and pdp_tag section, carrying the log service's artist
                        // uuid under artist_uuid; it is wrapped in an ImpressionLogger tied to the
                        // log service's lifecycle.
                        val logBuilder = LogEvent.Builder().apply {
                            page(PageName.artist_story)
                            event(EventName.IMPRESSION)
                            section = Section.pdp_tag
                        }
                        val impressionEvent = LogBuilderUtils.buildWithProperty(
                            logBuilder,
                            PropertyKey.artist_uuid,
                            logService.artistUuid,
                            logBuilder
                        )

                        // Missing story fields fall back to empty strings, zero counts or false.
                        // The image and tag-product presenters receive the index within this page,
                        // while the item and its tag list presenter receive the absolute position.
                        ArtistFeedItemViewModel(
                            position = position,
                            linkedArtistUuid = storyUuid,
                            artistUserId = artistUserId,
                            artistName = story.artist?.name.orEmpty(),
                            profileImageUrl = resizeImageUrl(story.artist?.profileImageUrl, ImageResolution.LOW).orEmpty(),
                            title = story.title.orEmpty(),
                            description = story.description.orEmpty(),
                            imagePresenter = ArtistFeedPresenterFactory.createImagePresenter(index, artistUserId, storyUuid, story.imageList.orEmpty(), viewModel),
                            likesNum = story.likesNum ?: 0,
                            commentsNum = story.commentsNum ?: 0,
                            isLiked = story.isLiked == true,
                            isBrandFeed = story.isBrandFeed == true,
                            feedType = ArtistFeedItemViewModel.FeedType.FEED_TAB,
                            tagListPresenter = ArtistFeedPresenterFactory.createTagListPresenter(
                                position,
                                artistUserId,
                                storyUuid,
                                tags,
                                stringProvider,
                                viewModel,
                                tagProductClick
                            ),
                            tagProductListPresenter = ArtistFeedPresenterFactory.createTagProductListPresenter(
                                index,
                                artistUserId,
                                storyUuid,
                                tags,
                                stringProvider,
                                viewModel
                            ),
                            stringProvider = stringProvider,
                            listener = viewModel,
                            impressionTracker = ImpressionLogger(lifecycle, impressionEvent)
                        )
                    }

                    // New rows are appended, never replacing earlier pages. A null next cursor
                    // means there is no further page, so ListEndItem is added after the last
                    // stories.
                    itemList.addAll(addList)
                    nextCursor = items.cursor?.next
                    if (nextCursor == null) itemList.add(ListEndItem())
                    (uiState.c as ObservableBoolean).set(false)
                    emit(ArtistStoryEvent.UpdateItems(itemList))
                }
            }
            is Resource.Error -> {
                (viewModel.uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                // Only the network status changes on error; itemList and nextCursor keep their
                // previous values.
                viewModel.handleError(response.throwable, false)
            }
        }
    }
}
