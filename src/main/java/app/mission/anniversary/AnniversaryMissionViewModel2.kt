package app.mission.anniversary

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.anniversary.viewmodel.AnniversaryListUseCases
import app.anniversary4.AnniversaryUiState
import app.anniversary4.SlotLookup
import app.anniversary5.AnniversaryItem2
import app.event3.BaseEventViewModel
import app.liststate.ListVisibilityFlags
import app.result5.UiEvent
import app.util.Result2
import app.util3.setFalse
import app.util3.setTrue
import app.viewstate.ItemInfo
import artist.ArtistItemViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryListResponse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryPagination
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryRewardResponse
import kr.zalnobex.me.idus.api.model.anniversary.CalendarEventResponse
import kr.zalnobex.me.idus.api.model.anniversary.EventButton
import p00.AnniversaryListParams
import user.session.UserSession
import viewutil.joinToCharSequenceDefault

/**
 * The anniversary list screen's view model (AnniversaryListActivity, bound by FragmentAnniversaryListBinding as
 * its viewModel): pages through the anniversary calendar by its cursor ([pagination]), shows the reward mission
 * banner ([missionState]) and the calendar event card ([currentStateFlow]).
 */
class AnniversaryMissionViewModel2(
    private val params: AnniversaryListParams,
    private val useCases: AnniversaryListUseCases
) : BaseEventViewModel() {

    /** Builds the screen's view model for its list params. */
    interface Factory {
        fun create(params: AnniversaryListParams): AnniversaryMissionViewModel2
    }

    /** The streams the screen observes: the rows, scroll-to-top, and open-the-register-screen. */
    class LiveDataHolder {
        val items = MutableLiveData<List<AnniversaryItem2>>()
        val event = MutableLiveData<Unit>()
        val singleEvent = MutableLiveData<Unit>()
    }

    @JvmField val visibilityFlags = ListVisibilityFlags()
    @JvmField val missionState = ObservableField<ItemInfo>()
    @JvmField val currentStateFlow = MutableStateFlow<AnniversaryUiState?>(null)
    val liveData = LiveDataHolder()

    /** The cursor of the last loaded page; null before the first page. */
    var pagination: AnniversaryPagination? = null
        private set

    /** Set when the register screen returns; the screen reloads on its next resume. */
    var isPopBack = false

    private val items = ArrayList<AnniversaryItem2>()
    private val compositeDisposable = CompositeDisposable()

    // A missing or blank user id, or the shared guest id, counts as a guest (as the binding's add handler decides).
    private fun isGuest(): Boolean {
        val uuid = UserSession.instance.userInfo?.uuid
        return try {
            uuid == null || "" == uuid || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
        } catch (e: Exception) {
            true
        }
    }

    override fun initialize() {
        super.initialize()
        visibilityFlags.isLoggedIn.set(!isGuest())
    }

    /** Reloads the list from its first page. */
    fun refresh() {
        visibilityFlags.isLoggedIn.set(!isGuest())
        visibilityFlags.isLoading.setTrue()
        resetPaging()
        loadAnniversaries()
    }

    fun resetPaging() {
        pagination = null
        items.clear()
    }

    fun loadNextPage() = loadAnniversaries()

    /** Loads the page after [pagination]; guests get no request and see the empty view. */
    fun loadAnniversaries() {
        if (isGuest()) {
            hideLoading()
            visibilityFlags.isEmpty.set(true)
            return
        }
        val cursor = pagination
        useCases.loadAnniversaries(
            cursor?.next.orEmpty(), cursor?.lastDate.orEmpty(), cursor?.startDate.orEmpty(), cursor?.endDate.orEmpty(),
            compositeDisposable
        ) { result ->
            hideLoading()
            if (result is Result2.Success) {
                val response = result.value as AnniversaryListResponse
                val isFirstPage = items.isEmpty()
                // Each row knows the one before it (also across pages) for the calendar's month and day grouping.
                response.items.orEmpty().forEach { items.add(ArtistItemViewModel(it, this, (items.lastOrNull() as? ArtistItemViewModel)?.item)) }
                pagination = response.pagination
                liveData.items.value = items.toList()
                // A first page starts the list at its top.
                if (isFirstPage) liveData.event.value = Unit
            } else if (result is Result2.Failure) {
                postError(result.error, false)
            }
            visibilityFlags.isEmpty.set(items.isEmpty())
        }
    }

    private fun hideLoading() {
        visibilityFlags.isLoading.setFalse()
        visibilityFlags.isRefreshing.setFalse()
        visibilityFlags.isLoadingMore.setFalse()
    }

    /** The reward mission banner: the first reward banner of the reward info, none for guests. */
    fun loadMissionState() {
        if (isGuest()) return
        useCases.rewardInfo.load(compositeDisposable) { result ->
            if (result is Result2.Success) {
                val response = result.value as AnniversaryRewardResponse
                missionState.set(response.banners?.firstOrNull()?.let { banner ->
                    ItemInfo(
                        banner.top.joinToCharSequenceDefault(),
                        banner.bottom.joinToCharSequenceDefault(),
                        // ItemInfo's url (the tap's link), label (the background colour) and code (the icon).
                        banner.scheme ?: "",
                        banner.backgroundColor ?: "",
                        banner.imageUrl ?: "",
                        this
                    )
                })
            }
        }
    }

    /** The banner the screen reloads on each resume: the reward mission banner. */
    fun loadBanner() = loadMissionState()

    /** The calendar event card: its title and description, the two images, the notices and its two buttons. */
    fun loadCalendarEvent() {
        useCases.loadCalendarEvents(compositeDisposable) { result ->
            if (result is Result2.Success) {
                val event = (result.value as CalendarEventResponse).item
                currentStateFlow.value = event?.let {
                    AnniversaryUiState(
                        it.title,
                        it.description,
                        it.thumbnailImageUrl,
                        it.detailImageUrl,
                        it.notice.orEmpty(),
                        it.secondaryButton?.toSlot(),
                        it.ctaButton?.toSlot(),
                        this
                    )
                }
            }
        }
    }

    // A button as the card's slot: its title is shown, its scheme kept, and it is enabled unless disabled.
    private fun EventButton.toSlot() = SlotLookup(title.orEmpty(), scheme.orEmpty(), disabled != true)

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            // A signed-in user's add button (the binding's LoginOrAddHandler) opens the register screen.
            is uistate.UiEvent.Close -> liveData.singleEvent.value = Unit
            // Back (a guest's add button) and Dismiss.DismissOk (the header action): the list screen's onListEvent.
            else -> {}
        }
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
