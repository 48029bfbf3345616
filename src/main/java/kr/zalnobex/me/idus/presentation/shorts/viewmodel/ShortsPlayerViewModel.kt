package kr.zalnobex.me.idus.presentation.shorts.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import app.event4.ArtistFavoriteStatusChanged
import app.feed.event2.ClickEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import app.artist.product.FavoriteArtistCompletableUseCase
import app.artist.product.FavoriteArtistUseCase
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.video.VideoListType
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import sale.bus.EventBus
import ui.artist.ArtistInfo2
import ui.artist.ShortsVideoItemViewModel
import clip.tracking.ClipTracker
import app.result5.UiEvent
import usecases.ArtistLinkUseCases
import app.mapper.CloseableScope
import content.ContentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kr.zalnobex.me.idus.domain.video.GetShortsDetailUseCase
import kr.zalnobex.me.idus.presentation.shorts.paging.ShortsUseCase
import shorts.mapping.ShortsVideoMapper
import androidx.paging.CombinedLoadStates
import app.player.AutoPlaybackController
import app.product.ui.ProductEvent
import kr.zalnobex.me.idus.presentation.shorts.view.Effect
import kr.zalnobex.me.idus.presentation.shorts.view.IdusNavigator
import kr.zalnobex.me.idus.presentation.shorts.view.UiEvent as ShortsUiEvent

/**
 * Built only through ShortsPlayerViewModelFactory; the assisted names must match the factory's,
 * and videoId may be null.
 */
class ShortsPlayerViewModel @AssistedInject constructor(
    @Assisted("artistId") private val artistId: Long,
    @Assisted("id") private val videoId: String?,
    @Assisted("videoListType") private val videoListType: VideoListType,
    @Assisted("isFirstInit") private val isFirstInit: Boolean,
    @Assisted("logService") logService: ClipTracker,
    private val useCases: ArtistLinkUseCases,
    private val artistMainStringProvider: ArtistMainStringProvider
) : BaseEventViewModel() {

    @AssistedFactory
    interface ShortsPlayerViewModelFactory {
        fun create(
            @Assisted("artistId") artistId: Long,
            @Assisted("id") videoId: String?,
            @Assisted("videoListType") videoListType: VideoListType,
            @Assisted("isFirstInit") isFirstInit: Boolean,
            @Assisted("logService") logService: ClipTracker
        ): ShortsPlayerViewModel
    }

    private val compositeDisposables = CompositeDisposable()

    /** Each video's detail (artist, related products) by video id, filled by shorts.mapping.ShortsVideoMapper. */
    internal val _detailInfoMap = MutableStateFlow(mapOf<Long, ShortsVideoItemViewModel>())
    val detailInfoMap: StateFlow<Map<Long, ShortsVideoItemViewModel>> = _detailInfoMap

    private val _selectedVideo = MutableStateFlow<ShortsVideoItemViewModel?>(null)
    val selectedVideo = _selectedVideo.asStateFlow()

    private val _pagingData = MutableStateFlow<PagingData<ShortsVideoItemViewModel>>(PagingData.empty())
    val pagingData: StateFlow<PagingData<ShortsVideoItemViewModel>> = _pagingData.asStateFlow()

    private val _statusMap = MutableStateFlow(mapOf<String, Boolean>())
    val statusMap: StateFlow<Map<String, Boolean>> = _statusMap.asStateFlow()

    /** Ids of the videos whose detail is being loaded; ShortsVideoMapper removes an id when its load ends. */
    internal val _selectedItems = MutableStateFlow(setOf<Long>())
    val selectedItems: StateFlow<Set<Long>> = _selectedItems.asStateFlow()

    private val artistFollowEventDisposable: Disposable

    /** The pager adapter's load states, set by the screen; the overlay draws loading, error and retry from them. */
    val loadStates = MutableStateFlow<CombinedLoadStates?>(null)

    /** Id of the clip on the selected page (updateItems). */
    private val selectedVideoId = MutableStateFlow<Long?>(null)

    /**
     * The players of the pages: the pages play and pause through it, and it stops the clips when the
     * user leaves for another screen. The pages release their own players when the screen stops.
     */
    val videoTransitionManager = AutoPlaybackController()

    /** The screens the player opens (artist, shop, product, search). */
    val idusNavigator = IdusNavigator()

    val liveData = ShortsPlayerLiveData(videoTransitionManager.videoStates, selectedVideoId)

    init {
        logService.register(this)

        // Keeps follow buttons in the loaded pages in step with follow changes raised anywhere in
        // the app. The value is reassigned on the main thread, where the paging flow is collected.
        artistFollowEventDisposable = EventBus.observe(ArtistFavoriteStatusChanged::class.java)
            .observeOn(Schedulers.io())
            .map { event -> event.uuid to event.isFollow }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (artistUuid, isFollow) ->
                _pagingData.value.let { paging ->
                    val updatedData = paging.map {
                        if (it.artistInfo.artistUuid == artistUuid) {
                            // Builds a new item rather than changing the old one, so the replaced
                            // PagingData holds changed instances. Items of other artists are
                            // passed through as they are.
                            copyWithFlag(it, isFollow)
                        } else {
                            it
                        }
                    }

                    _pagingData.value = updatedData
                }
            }
    }

    fun createPagingData() {
        viewModelScope.launch {
            // collectLatest drops work on an older page stream once a newer one arrives.
            loadPagingData(this@ShortsPlayerViewModel, artistId).collectLatest { pagingData ->
                _pagingData.value = pagingData
            }
        }
    }

    /**
     * The clips the pager holds, in page order, and the selected page [position]: the details (artist, products) of
     * the selected clip and of the pages beside it, which the pager keeps laid out, are loaded once each, as
     * checkOrGetVideoDetailInfo does.
     */
    fun updateItems(videoIds: List<Long>, position: Int) {
        selectedVideoId.value = videoIds.getOrNull(position) ?: return
        for (videoId in videoIds.subList(maxOf(0, position - 1), minOf(videoIds.size, position + 2))) {
            if (_detailInfoMap.value.containsKey(videoId) || _selectedItems.value.contains(videoId)) continue
            _selectedItems.update { it + videoId }
            (useCases.getShortsDetailUseCase as GetShortsDetailUseCase).execute(
                videoId,
                CloseableScope(viewModelScope.coroutineContext),
                ShortsVideoMapper(this, videoId)
            )
        }
    }

    /** The follow button of [item]'s artist; [isFollowed] is the state it shows, so the click asks for the other one. */
    fun onFollowClick(item: ShortsVideoItemViewModel, artistInfo: ArtistInfo2, isFollowed: Boolean) {
        onEntityUpdated(ClickEvent.ClickArtistFollow(artistInfo.artistUuid, item.videoItemViewModel.id, !isFollowed))
    }

    /** A hashtag of a clip's description: the screen searches for it. */
    fun onHashtagClick(hashtag: String) {
        liveData.eventLiveData.value = Effect.SearchHashtag(hashtag)
    }

    ////////////
    // 상세 정보 보기 영역 //
    ///////////

    fun checkOrGetVideoDetailInfo(arrayList: ArrayList<ShortsVideoItemViewModel>, index: Int) {
        // An empty list launches nothing, so no detail load runs without an item to index.
        if (arrayList.isEmpty()) {
            return
        }

        viewModelScope.launch {
            loadVideoDetailInfo(index, arrayList, this@ShortsPlayerViewModel)
        }
    }

    /**
     * dispose() ends the composite for good, which is fine only here. The event bus subscription
     * is dropped too, so events stop after clearing.
     */
    override fun onCleared() {
        compositeDisposables.dispose()
        artistFollowEventDisposable.dispose()
        _detailInfoMap.value = mapOf()
        _statusMap.value = mapOf()
        _selectedItems.value = setOf()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is ClickEvent.ClickArtistFollow) {
            val artistUUID = entity.artistUuid
            val isFollow = entity.changedFollow

            // Cancels any follow or unfollow request still running, so only the latest click
            // writes to statusMap.
            compositeDisposables.clear()

            if (isFollow) {
                compositeDisposables.add(
                    (useCases.favoriteArtistUseCase as FavoriteArtistUseCase).execute(
                        artistUUID
                    ) { result ->
                        // A successful follow request records the artist as followed, a failed
                        // one as not followed.
                        _statusMap.value = _statusMap.value + (artistUUID to (result is Result2.Success))
                    }
                )
            } else {
                compositeDisposables.add(
                    (useCases.favoriteArtistCompletableUseCase as FavoriteArtistCompletableUseCase).execute(
                        artistUUID
                    ) {
                        // A finished unfollow always records false for that artist.
                        _statusMap.value = _statusMap.value + (artistUUID to false)
                    }
                )
            }
        } else if (entity is ClickEvent.ClickArtistHome) {
            liveData.uiEventLiveData.value = ShortsUiEvent.OpenUserPage(entity.artistUuid)
        } else if (entity is ProductEvent.ItemSelected) {
            liveData.eventLiveData.value = Effect.OpenProduct(entity.item.data.uuid)
        }
    }

    companion object {
        /**
         * The clip pages around the starting video ([artistId] holds the video id the screen was opened with, the
         * videoId slot its list value): the shorts paging use case over the content state's video API, forward
         * only for a single player. A video whose detail has loaded shows it (with its artist); the others show
         * the list entry with an empty artist until their detail comes, as ShortsVideoMapper maps a detail
         * without an artist.
         */
        private fun loadPagingData(viewModel: ShortsPlayerViewModel, artistId: Long): Flow<PagingData<ShortsVideoItemViewModel>> =
            with(viewModel) {
                ShortsUseCase((useCases.contentState as ContentState).apis)
                    .execute(artistId, videoId, videoListType, isFirstInit, viewModel)
                    .map { paging ->
                        paging.map { video ->
                            _detailInfoMap.value[video.id]
                                ?: ShortsVideoItemViewModel(ArtistInfo2("", "", "", false), video, viewModel)
                        }
                    }
            }

        /**
         * Loads the detail of the video at [index] once: nothing happens when it is loaded or loading already;
         * otherwise its id is marked as loading and the shorts detail use case runs in the view model's scope,
         * ShortsVideoMapper storing the result and clearing the mark.
         */
        private fun loadVideoDetailInfo(index: Int, list: ArrayList<ShortsVideoItemViewModel>, viewModel: ShortsPlayerViewModel) {
            val videoId = list.getOrNull(index)?.videoItemViewModel?.id ?: return
            if (viewModel._detailInfoMap.value.containsKey(videoId) || viewModel._selectedItems.value.contains(videoId)) {
                return
            }
            viewModel._selectedItems.update { it + videoId }
            (viewModel.useCases.getShortsDetailUseCase as GetShortsDetailUseCase).execute(
                videoId,
                CloseableScope(viewModel.viewModelScope.coroutineContext),
                ShortsVideoMapper(viewModel, videoId)
            )
        }

        /**
         * Keeps uuid, name and image and sets only the follow flag, both in the constructor and
         * through updateFollowed.
         */
        internal fun copyWithFlag(item: ShortsVideoItemViewModel, flag: Boolean): ShortsVideoItemViewModel =
            with(item) {
                ShortsVideoItemViewModel(
                    artistInfo = ArtistInfo2(
                        artistInfo.artistUuid,
                        artistInfo.artistName,
                        artistInfo.artistImage,
                        flag
                    ).apply { updateFollowed(flag) },
                    videoItemViewModel,
                    eventNotifier
                )
            }
    }
}
