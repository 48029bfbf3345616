/*
 * Loads magazine article pages one after another and publishes them as view rows. loadNextPage
 * marks loading, asks the repository behind useCase for the page after the kept cursor, and hands
 * the answer or error to onPage on the main thread. Subscriptions stay in compositeDisposable
 * until onCleared.
 */
package app.presentation.magazine

import androidx.lifecycle.MutableLiveData
import providers.ReactionStringProviderImpl as MagazineStringProvider
import app.magazine.data.MagazineRepository
import app.magazine.tracking.MagazineArticleClickTracker as MagazineLogService
import app.visibility2.ArtistFeedBundle
import app.event3.BaseEventViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import app.magazine.MagazineHomeViewTypeProvider
import app.magazine.mapper.MagazineItemMapper
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeStringProvider

class MagazineHomeViewModel(
    val useCase: com.google.firebase.messaging.u_2,
    stringProvider: MagazineHomeStringProvider,
    val magazineStringProvider: MagazineStringProvider,
    logService: MagazineLogService
) : BaseEventViewModel() {

    /**
     * The title, badges, description and subtitle fields are cast to ObservableField or
     * ObservableBoolean here, so each must hold that type.
     */
    val stringState = ArtistFeedBundle()
    val compositeDisposable = CompositeDisposable()
    val items = mutableListOf<Any>()
    /**
     * A null value means no page has loaded yet, so the next request asks for the first page and
     * onPage clears rows.
     */
    val cursorLiveData = MutableLiveData<PaginationCursor?>()

    /**
     * The when always matches MAGAZINE_TITLE, so the title is set once to the
     * R.string.idus_magazine text.
     */
    init {
        logService.attach(this)
        (stringState.title as ObservableField<String>).set(when (MagazineHomeStringProvider.Code.MAGAZINE_TITLE) {
            MagazineHomeStringProvider.Code.MAGAZINE_TITLE -> stringProvider.getString(R.string.idus_magazine)
        })
    }

    fun loadNextPage() {
        with(stringState) {
            // The status switches to LOADING only while the description flag is false, and onPage
            // resets that flag after every answer.
            if (!(description as ObservableBoolean).get()) (badges as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        }
        val repository = useCase.b as MagazineRepository
        val cursor = cursorLiveData.value?.next
        // Success and error both go through this lambda, which appends the value to items and lets
        // onPage tell them apart.
        val onResult: (Any) -> Unit = { result -> items.add(result); onPage(result) }
        val subscribe = io.reactivex.internal.operators.single.SingleDoOnError(
                repository.api.fetchMagazines(cursor, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        ) { error -> onResult(error) }
                .subscribe(Consumer { response -> onResult(response) })

        compositeDisposable.add(subscribe)
    }

    /**
     * A page's answer ends the loading, keeps the page's cursor for the next one and posts the rows of its articles
     * so far (MagazineItemMapper's cards, whose taps come back to this view model) as the view's state; an error is posted.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onPage(result: Any) {
        (stringState.badges as ObservableField<NetworkStatus>).set(if (result is Throwable) NetworkStatus.FAILURE else NetworkStatus.SUCCESS)
        (stringState.description as ObservableBoolean).set(false)
        (stringState.subtitle as ObservableBoolean).set(false)
        // An error leaves the cursor and rows untouched, so a retry asks for the same page.
        if (result is Throwable) return postError(result, true)
        val page = result as Items<MagazineItem>
        // A first page (asked with no cursor) starts the rows again.
        if (cursorLiveData.value == null) rows.clear()
        // The cursor is stored after the null check, so only the first answer clears rows; a page
        // returning a null cursor makes the next call start over.
        cursorLiveData.value = page.pagination_cursor
        rows.addAll(MagazineItemMapper.toItems(page.items.orEmpty(), magazineStringProvider, this).map { MagazineHomeViewTypeProvider(it) })
        // Posting a copy keeps later pages out of the view's list.
        postState(ArrayList(rows))
    }

    /** The article rows of the pages loaded so far. */
    val rows = ArrayList<MagazineHomeViewTypeProvider>()

    /**
     * Cancels any page request still in flight.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    interface Factory {
        fun create(logger: MagazineLogService): MagazineHomeViewModel
    }

}
