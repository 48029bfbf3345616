/*
 * Builds the artist profile screen's two lists from two network calls. fetchArtistProfile turns
 * the profile response into weekly artist rows, an empty-message row and profile block rows, and
 * fetchArtistComments turns the first comment page into comment or reply rows. Each call runs on
 * the io scheduler, delivers on the main thread and is held in one CompositeDisposable that
 * onCleared disposes. Results reach the view only through the LiveData in State, and the profile
 * call's progress is mirrored in uiState.networkStatus.
 */
package app.artist.profile

import app.artist.product.ArtistLegacyApiHolder
import app.event3.BaseEventViewModel
import artist.profile.ArtistProfileResumeEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.artist.comment2.ArtistCommentItem
import app.artist.comment2.ArtistCommentReplyItem
import app.notice.NoticeItem
import app.ui.list2.ViewTypedItem
import comment.ArtistCommentData
import emptyview.EmptyMessageText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistCommentViewType
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistProfileViewType
import user.session.UserSession
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistProfileStringProvider

class ArtistProfileViewModel @AssistedInject constructor(
    @Assisted("artistId") val artistId: String,
    @Assisted("artistNickname") val artistNickname: String?,
    @Assisted logService: ArtistProfileResumeEvent,
    val stringProvider: ArtistProfileStringProvider,
    private val profileUseCase: ArtistLegacyApiHolder,
) : BaseEventViewModel() {
    var artistName: String? = null

    /**
     * Type 0 takes LoadingState's non-1 branch; networkStatus starts as SUCCESS until
     * fetchArtistProfile sets LOADING.
     */
    val uiState = LoadingState(0)
    private val disposables = CompositeDisposable()

    val productItems = mutableListOf<Any>()
    val reviewItems = mutableListOf<Any>()

    init {
        // Runs before state below is assigned, because Kotlin runs property initializers and init
        // blocks in declaration order, so state is still unset while attach runs.
        logService.attach(this)
    }

    /** What the profile screen observes: the profile rows, the comment rows and the view's events. */
    val state = State()

    /**
     * Inner, so event can reach the outer view model's viewEvents.
     */
    inner class State {
        val profileItems = MutableLiveData<List<ViewTypedItem<ArtistProfileViewType>>>()
        // Private and mutable, so the view reads it through comments() and only postComments
        // writes it.
        private val commentItems = MutableLiveData<List<ViewTypedItem<ArtistCommentViewType>>>()

        fun comments(): LiveData<List<ViewTypedItem<ArtistCommentViewType>>> = commentItems

        /** The view model's one-shot view events. */
        val event: LiveData<*> get() = viewEvents.event()

        // Uses setValue, so it must be called on the main thread; fetchArtistComments calls it
        // from a main-thread observer.
        internal fun postComments(items: List<ViewTypedItem<ArtistCommentViewType>>) {
            commentItems.value = items
        }
    }

    /** A weekly artist row (ARTIST_PROFILE_STORY) of the profile list. */
    class WeeklyArtistItem(val artist: kr.zalnobex.me.idus.api.model.artist.quickprofile.SolveVia) : ViewTypedItem<ArtistProfileViewType> {
        /**
         * The view type is the enum ordinal, so reordering ArtistProfileViewType changes the value
         * each row reports.
         */
        override val viewType: Int get() = ArtistProfileViewType.ARTIST_PROFILE_STORY.ordinal
    }

    /** A profile block row (ARTIST_PROFILE_INFO): its title, image and text. */
    class ProfileInfoItem(val title: String, val imageUrl: String, val contents: String) : ViewTypedItem<ArtistProfileViewType> {
        override val viewType: Int get() = ArtistProfileViewType.ARTIST_PROFILE_INFO.ordinal
    }

    /**
     * Loads the artist's profile: weekly artists first, then the profile blocks, or the empty message when the
     * artist wrote none.
     */
    fun fetchArtistProfile() {
        // Set before subscribing, so the view shows loading until one of the two callbacks
        // replaces it with SUCCESS or FAILURE.
        uiState.networkStatus.set(NetworkStatus.LOADING)
        disposables.add(
            profileUseCase.api.fetchArtistProfile(artistId, PROFILE_API_VERSION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    uiState.networkStatus.set(NetworkStatus.SUCCESS)
                    // A null data object yields no weekly rows and no blocks, so the list holds
                    // just the empty-message row.
                    val profile = response.data
                    val items = mutableListOf<ViewTypedItem<ArtistProfileViewType>>()
                    profile?.solveVia?.forEach { items.add(WeeklyArtistItem(it)) }
                    val blocks = profile?.profiles.orEmpty()
                    // The empty row goes after any weekly rows, e.g. 2 weekly artists and 0 blocks
                    // give weekly, weekly, empty.
                    if (blocks.isEmpty()) {
                        // The empty row reports ARTIST_PROFILE_EMPTY's ordinal (2) as its view type.
                        @Suppress("UNCHECKED_CAST")
                        items.add(NoticeItem(EmptyMessageText(stringProvider.getTitle(0))) as ViewTypedItem<ArtistProfileViewType>)
                    }
                    // Missing title, image URL or text become empty strings, so a block row is
                    // still added.
                    blocks.forEach { items.add(ProfileInfoItem(it.title.orEmpty(), it.imageUrl.orEmpty(), it.contents.orEmpty())) }
                    // The whole list is replaced at once; the observer on the main thread sees one
                    // new value.
                    state.profileItems.value = items
                }, { error ->
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                    // The profile list keeps its previous value on failure; only the status
                    // changes.
                    handleError(error, false)
                })
        )
    }

    /**
     * Loads the first page of the artist's profile comments (style 2) for the signed-in user; sellers are shown
     * by their artist name, replies as reply rows.
     */
    fun fetchArtistComments() {
        // A signed-out user passes a null uuid to the request.
        disposables.add(
            profileUseCase.legacyApi.getArtistCommentsFirstPage(artistId, UserSession.instance.userInfo?.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val rows = response.items.orEmpty().filterNotNull().mapIndexed { index, comment ->
                        val data = ArtistCommentData(
                            picUrl = comment._userPicture?.picUrl.orEmpty(),
                            name = (if (comment._isSeller == true) comment._artistName else comment._name).orEmpty(),
                            text = comment._comment.orEmpty(),
                            isFirst = index != 0
                        )
                        // The reply flag picks the row type; a null flag counts as not a reply.
                        // isFirst is false only for the row at index 0 and true for every later
                        // row.
                        if (comment._isReply == true) ArtistCommentReplyItem(data) else ArtistCommentItem(data)
                    }
                    // The cast relies on both row classes being comment view-typed items;
                    // filterNotNull drops null entries first.
                    @Suppress("UNCHECKED_CAST")
                    state.postComments(rows as List<ViewTypedItem<ArtistCommentViewType>>)
                }, { error -> handleError(error, false) })
        )
    }

    /**
     * Disposing stops both pending subscriptions so no callback touches LiveData after the view
     * model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /** The X-idus-api-version the profile endpoint is asked for (ArtistProfile's shape). */
        const val PROFILE_API_VERSION = 1
    }

    /**
     * Dagger generates this factory; logService has no name because only one assisted parameter
     * has its type.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("artistId") artistId: String,
            @Assisted("artistNickname") artistNickname: String?,
            logService: ArtistProfileResumeEvent,
        ): ArtistProfileViewModel
    }
}
