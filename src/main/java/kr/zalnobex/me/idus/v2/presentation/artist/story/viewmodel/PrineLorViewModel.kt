/*
 * Loads an artist's story list page by page through the use case, turns each story response into
 * an ArtistFeedItemViewModel and publishes the whole accumulated list as an Update action. Paging
 * state lives in nextCursor between loadStories calls. The list also gets a NoPrineLor entry when
 * a Loading result arrives while it is empty, and a ShowMyComment entry when no next cursor comes
 * back. Impression logging for a page runs before the page is appended, so logged positions are
 * counted from the feed items already shown. Like events are routed to an EmpathyHandler, and like
 * state is written back to the matching item by uuid.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.viewmodel


import androidx.lifecycle.LifecycleOwner
import app.feed.event.FeedEvent
import f20.FeedEventFactory
import hk.DataState
import io.reactivex.disposables.CompositeDisposable
import jt.PrineLorAction
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.jalveren.iduscommon.v2.api.model.Items
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.story.PrineLorResponse
import kr.zalnobex.me.idus.v2.presentation.artist.story.log.PrineLorLogService
import kr.zalnobex.me.idus.presentation.artist.story.view.PrineLorStringProvider
import kr.zalnobex.me.idus.v2.presentation.common.feed.FeedRxBus
import kr.zalnobex.me.idus.v2.presentation.common.feed.empathy.EmpathyHandler
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory.TagProductType
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import lt.PrineLorUseCase
import o2.LoadState
import ok.EntityAction
import ok.LogEvent
import org.json.JSONObject
import tx.FeedActionListener
import tx.FeedListener
import tx.FeedUseCaseGroup
import u10.TagProductMapper
import vl.BaseViewModel
import w10.NoPrineLor
import w10.ShowMyComment
import image.ImageUrlBuilder
import y8.toBool

class PrineLorViewModel(
        private val artistId: String,
        private val logService: PrineLorLogService,
        lifecycleOwner: LifecycleOwner,
        private val useCase: PrineLorUseCase,
        private val stringProvider: PrineLorStringProvider,
        feedUseCaseGroup: FeedUseCaseGroup
) : BaseViewModel(), FeedListener, FeedActionListener {

    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    /**
     * Holds the subscriptions handed to the use case in loadStories; it is emptied before each new
     * request and in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    private val empathyHandler: EmpathyHandler

    private val loadState: LoadState

    init {
        // A separate CompositeDisposable is made here for the EmpathyHandler, so clearing the
        // field in loadStories or onCleared does not dispose what the handler adds to this one.
        val compositeDisposable = CompositeDisposable()
        empathyHandler = EmpathyHandler(feedUseCaseGroup, this, compositeDisposable)
        loadState = LoadState()

        logService.attach(this)
        FeedRxBus(this, lifecycleOwner)
    }

    /**
     * Holds ArtistFeedItemViewModel entries together with NoPrineLor and ShowMyComment markers;
     * this class only appends to it, and the same list instance is sent in every Update action.
     */
    val items = arrayListOf<Any>()

    /**
     * Null both before the first page and after the last one; it is passed as-is to getStoryList,
     * and each Success overwrites it with the response's cursor.next.
     */
    private var nextCursor: String? = null

    override fun trackLikeClick(contentType: ContentType, index: Int, artistUuid: String, targetUuid: String, isEmpathy: Boolean?) {
        // A null isEmpathy is sent as a null active type rather than being mapped; contentType is
        // not used here.
        logService.sendLikeClickLog(index, artistUuid, targetUuid, isEmpathy?.let { KinesisLogger.toActiveType(it)?.name })
    }

    override fun updateLikeState(index: Int, feedUuid: String, contentType: ContentType, empathy: Boolean) {
        // Only artist feed likes apply; an unknown feedUuid is ignored because findFeedItem
        // returns null.
        if (contentType != ContentType.ARTIST_FEED) return
        findFeedItem(feedUuid)?.updateEmpathy(index, empathy)
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Anything that is not a LogEvent is dropped, and LogEvent types other than the two
        // FeedEvent cases below match no branch and have no effect.
        if (entity !is LogEvent) return
        when (entity) {
            is FeedEvent.Empathy -> {
                empathyHandler.toggleEmpathy(entity.position, ContentType.ARTIST_FEED, entity.contentUuid, entity.empathyCount, entity.feedUuid, entity.isEmpathy)
            }
            is FeedEvent.EmpathyRequest -> {
                // Destructured by component order: position, artist uuid, then the feed uuid used
                // for the lookup; the item's current empathyObservable, not the event, decides
                // which branch runs.
                val (position, artistUuid, featureUuid) = entity
                val viewModel = findFeedItem(featureUuid) ?: return
                val isEmpathy = viewModel.empathyObservable.get()

                // Already liked: the handler resets; otherwise a fresh Empathy event is built from
                // the item's current count and passed to toggleEmpathy the same way as the
                // FeedEvent.Empathy branch.
                if (isEmpathy) {
                    empathyHandler.resetEmpathy(ContentType.ARTIST_FEED)
                } else {
                    val feedEmpathyEvent = FeedEventFactory.createEmpathy(position, viewModel.empathyCount, artistUuid, featureUuid, isEmpathy)
                    empathyHandler.toggleEmpathy(position, ContentType.ARTIST_FEED
                            , feedEmpathyEvent.contentUuid, feedEmpathyEvent.empathyCount, feedEmpathyEvent.feedUuid, feedEmpathyEvent.isEmpathy)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        loadState.isLoading.set(false)
        // Cleared rather than disposed: PrineLorFragment calls this before each view's first
        // requestData, and that load must still be able to subscribe.
        compositeDisposable.clear()
    }

    fun loadStories() {
        // Clearing first disposes subscriptions the use case added to this container on the
        // previous call before a new request starts.
        compositeDisposable.clear()
        loadState.status.set(NetworkStatus.LOADING)

        useCase.getStoryList(artistId, nextCursor, compositeDisposable, ::handleStoriesResult)
    }

    private fun handleStoriesResult(dataState: DataState<Items<PrineLorResponse>, Throwable>) {
        when (dataState) {
            is DataState.Success -> {
                loadState.status.set(NetworkStatus.SUCCESS)

                // Read before isLoadingMore is reset further down, so logging sees whether this
                // page was a load-more.
                val isLoadingMore = loadState.isLoadingMore.get()
                handleLogging(dataState.data, isLoadingMore)

                val storiesResponse = dataState.data.items.orEmpty()
                // Read before this page's items are appended; it counts only feed items, so a
                // NoPrineLor or ShowMyComment entry does not shift positions.
                val startPosition = getFeedItems().size
                val tagProductStringProvider = stringProvider

                items += storiesResponse.mapIndexed { index, response ->
                    val tagProducts = response.tagProducts.orEmpty()
                    val userName = response.artist?.name ?: ""
                    val sectionName = response.uuid.orEmpty()
                    // With 10 feed items already shown and a page of 3, currentPosition runs 10,
                    // 11, 12; the item index and popup tag products get currentPosition, while
                    // images and tagProducts receive the page-local index 0, 1, 2.
                    val currentPosition = startPosition + index
                    val feedEvent = TagProductClickFactory.create(TagProductType.ARTIST_HOME, this)

                    ArtistFeedItemViewModel(
                            index = currentPosition,
                            uuid = sectionName,
                            artistName = userName,
                            profileUrl = response.artist?.profileUrl.orEmpty(),
                            coverUrl = ImageUrlBuilder.getUrl(response.artist?.coverImage, ImageResolution.LOW).orEmpty(),
                            content = response.content.orEmpty(),
                            description = response.description.orEmpty(),
                            images = TagProductMapper.toImages(index, userName, sectionName, response.images.orEmpty(), this),
                            empathyCount = response.empathyCount?.toInt() ?: 0,
                            commentCount = response.commentCount?.toInt() ?: 0,
                            isLiked = response.isLiked.toBool(),
                            isFollow = response.isFollow.toBool(),
                            feedType = ArtistFeedItemViewModel.FeedType.FEED_TAB,
                            popupTagProductsItemViewModel = TagProductMapper.toPopupTagProducts(currentPosition, userName, sectionName, tagProducts, tagProductStringProvider, this, feedEvent),
                            tagProducts = TagProductMapper.toTagProducts(index, userName, sectionName, tagProducts, tagProductStringProvider, this),
                            stringProvider = tagProductStringProvider,
                            listener = this,
                            impressionLogger = logService.lifecycleOwner.lifecycle.let { lifecycle ->
                                KinesisEvent.Builder(lifecycle).apply {
                                    // Each feed item builds its own ListImpressionLogger on the
                                    // log service's lifecycle, with an artist_story impression
                                    // event for the pdp_tag section that carries the artist uuid.
                                    pageName = PageName.artist_story
                                    eventName = EventName.IMPRESSION
                                    section = Section.pdp_tag
                                    setProperty(PropertyKey.artist_uuid, logService.artistUuid)
                                }.build().let { ListImpressionLogger(lifecycle, it) }
                            }
                    )
                }

                nextCursor = dataState.data.cursor?.next

                // No further page: close the list with the end item
                if (nextCursor == null) {
                    items += ShowMyComment()
                }

                // Cleared only after the page is in items and logged, so the next result counts as
                // a fresh load unless something sets the flag again.
                loadState.isLoadingMore.set(false)

                // The whole accumulated list is sent, not just the new page.
                postAction(PrineLorAction.Update(items))
            }
            is DataState.Loading -> {
                // A Loading result also sets SUCCESS status; the placeholder is added only while
                // items is empty, so repeated Loading results do not stack NoPrineLor entries.
                loadState.status.set(NetworkStatus.SUCCESS)
                if (items.isEmpty()) {
                    // The when is over the constant Code.EMPTY, so its one branch always runs.
                    when (PrineLorStringProvider.Code.EMPTY) {
                        PrineLorStringProvider.Code.EMPTY -> {
                            val description = stringProvider.getString(R.string.artist_home_story_empty)

                            items += NoPrineLor(description)
                        }
                    }

                    postAction(PrineLorAction.Update(items))
                }
            }
            is DataState.Failure -> {
                loadState.status.set(NetworkStatus.FAILURE)

                // The error is posted paired with false, the same Pair shape postError forwards;
                // items and nextCursor are left as they were, so the next loadStories asks for the
                // same cursor again.
                errorState.errorEvent += dataState.error to false
            }
        }
    }

    override fun onFeedDeleted() {
        throw NullPointerException("feedUuid")
    }

    override fun onUuidChanged(uuid: String, isEmpathy: Boolean) {
    }

    override fun postError(error: Pair<Throwable, Boolean>) {
        errorState.errorEvent += error
    }

    override fun resetState() {
        postAction(PrineLorAction.Reset)
    }

    /**
     * Actions are forwarded one at a time in list order.
     */
    override fun handleActions(actions: List<EntityAction>) {
        actions.forEach {
            postAction(it)
        }
    }

    private fun handleLogging(
            items: Items<PrineLorResponse>,
            isLoadingMore: Boolean
    ) {
        val storiesResponse = items.items

        // This runs before the page is appended, so getFeedItems().size is the count already
        // shown: with 10 shown and 3 new stories the logged positions are 11, 12, 13, and a null
        // page adds an empty list.
        if (isLoadingMore) {
            // Positions continue after the stories already shown
            val startPosition = getFeedItems().size
            val impressionLogger = logService.listImpressionLogger
            val logItems = storiesResponse?.mapIndexed { index, response ->
                JSONObject().apply {
                    put(PropertyKey.story_uuid.name, response.uuid)
                    put(PropertyKey.position.name, startPosition + index + 1)
                }
            }
            impressionLogger.addItems(logItems ?: emptyList())
        } else if (storiesResponse != null) {
            // A first load replaces the logger's items with 1-based positions, using an empty
            // string for a missing uuid; a null list on a first load leaves the logger's previous
            // items in place.
            val logItems = storiesResponse.mapIndexed { index, response ->
                JSONObject().apply {
                    put(PropertyKey.position.name, index + 1)
                    put(PropertyKey.story_uuid.name, response.uuid ?: "")
                }
            }
            logService.listImpressionLogger.setItems(logItems)
        }
    }

    private fun findFeedItem(feedUuid: String): ArtistFeedItemViewModel? {
        // Linear search over a freshly filtered list; the first item with a matching uuid is
        // returned, or null if none matches.
        return getFeedItems().find {
            it.uuid == feedUuid
        }
    }

    fun getFeedItems(): List<ArtistFeedItemViewModel> {
        // Builds a new list on each call and skips the NoPrineLor and ShowMyComment markers, so
        // its size counts feed items only.
        return items.filterIsInstance<ArtistFeedItemViewModel>()
    }

    interface Factory
}
