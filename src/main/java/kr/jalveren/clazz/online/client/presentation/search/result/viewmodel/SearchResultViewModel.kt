/*
 * The view model holds the search list state and pages through lecture results. loadFilter fetches
 * the filter definition until one load succeeds. loadItems builds the request path from the
 * keyword, the filter's query parameters and the page, then appends the mapped items and updates
 * pagination and the empty state. reload clears everything and starts again at page 1. Card and
 * filter actions arrive through onBeforeEntityUpdated, and a successful favorite request is
 * published on the event bus, which this model also listens to.
 */
package kr.jalveren.clazz.online.client.presentation.search.result.viewmodel

import action.ViewAction

import android.graphics.Typeface.BOLD
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan

import androidx.core.text.inSpans
import androidx.databinding.ObservableField

import sale.bus.EventBus as RxBus

import card.ClassCardAction

import provider.StringProvider

import converter.FilterConverter

import empty.EmptyStateModel

import extension.thisTrue

import favorite.FavoriteStateChangedEvent

import filteraction.FilterAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import item.SearchResultClassItem

import kr.jalveren.clazz.online.client.api.enums.FilterFrom
import kr.jalveren.clazz.online.client.api.enums.Status
import kr.jalveren.clazz.online.client.presentation.search.result.log.SearchResultLogService
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.jalveren.iduscommon.v2.ui.tooltip.clazz.ClassTooltipManager
import kr.zalnobex.me.idus.R

import app.logging2.AppLog as Logger

import mapper.ClazzMapper

import api.ApiResponse

import nk.j_2

import base.BaseViewModel

import search.SearchQuery

import filter.FilterState as SearchFilter

import searchresult.SearchResultUiState
import app.callbacks2.SearchResultUseCase

import user.UserSession

import searchresultevent.SearchResultEvent

/**
 * classTooltip is used only in init, so it is not kept as a property.
 */
class SearchResultViewModel(
    val useCase: SearchResultUseCase,
    val logService: SearchResultLogService,
    val stringProvider: StringProvider,
    classTooltip: ClassTooltipManager
) : BaseViewModel() {

    interface Factory

    /**
     * Only the keyword is read. A null or empty keyword adds no query parameter, and the empty
     * message then quotes an empty string.
     */
    var filterParams: SearchQuery? = null

    var totalCount: Int = 0

    val uiState = SearchResultUiState(0)
    /**
     * Accumulates items across pages and is cleared only by reload. The same list instance is sent
     * in ShowItems.
     */
    val items = ArrayList<SearchResultClassItem>()
    val filter = ObservableField<SearchFilter>()
    /**
     * Holds the next page to request, starting at 1.
     */
    var page = 1
    val emptyState = EmptyStateModel(this)

    /**
     * reload clears it to drop pending search callbacks, and onCleared disposes it.
     */
    val disposables = CompositeDisposable()

    /**
     * Subscribed at construction. Each event inverts the favorite flag of the first item with a
     * matching id rather than setting a value, so one event means one toggle. An error is logged
     * and ends the subscription.
     */
    val favoriteResearchStateChanged: Disposable = RxBus.listen(FavoriteStateChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            items.find { it.model.id == event.id }?.model?.isFavorite?.run { set(!get()) }
        }, {
            Logger.logError(it)
        })

    fun loadItems() {
        // The loading indicator is shown only for the first page.
        if (page <= 1) uiState.isLoading.set(true)
        updateEmptyState(false)

        // Each parameter is followed by '&'. Example: keyword "clay", filter params ["a=1"], page
        // 2 gives "/v2/eduon/search/lectures?query=clay&a=1&page=2&".
        val parametersGenerator = StringBuilder("/v2/eduon/search/lectures?")

        filterParams?.keyword?.takeIf {
            it.isNotEmpty()
        }?.also { text ->
            parametersGenerator.append("query=$text&")
        }

        getCurrentFilter()?.getQueryParams()?.forEach {
            parametersGenerator.append("$it&")
        }

        val parameters = j_2.G0(parametersGenerator.append("page=$page&").toString())

        useCase.searchUseCase.execute(parameters, disposables) { response ->
            uiState.isLoading.set(false)
            // Both flags are reset for any response before the result is handled.
            uiState.isNoConnection.set(false)

            when (response) {
                is ApiResponse.Success<*> -> (response.data as ItemsNumber).let { data ->
                    items.addAll(data.items?.map { SearchResultClassItem(ClazzMapper.toCardModel(it, this, 6), this) } ?: emptyList())
                    // Missing pagination gives a total of 0.
                    totalCount = data.pagination?.total ?: 0
                    // A missing nextPage falls back to 1, so the next loadItems requests the first
                    // page again.
                    page = data.pagination?.nextPage ?: 1
                    // Emptiness is checked on the whole accumulated list, not only on this page.
                    updateEmptyState(items.isEmpty())
                    emit(SearchResultEvent.ShowItems(items))
                }

                else -> updateEmptyState(true)
            }
        }
    }

    override fun onBeforeEntityUpdated(entity: ViewAction) {
        when (entity) {
            is ClassCardAction.FavoriteClick -> {
                val token = UserSession.getInstance().userInfo?.token
                val isGuest = try {
                    // A null or empty token counts as a guest, and so does a token equal to the
                    // fixed string. An exception also counts as a guest.
                    if (token != null && "" != token) "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == token else true
                } catch (e: Exception) {
                    true
                }
                if (isGuest)
                    emit(SearchResultEvent.RequireLogin)
                else {
                    val model = entity.model
                    // The card's flag is not changed here. It flips only when the published event
                    // comes back through favoriteResearchStateChanged.
                    useCase.putFavoriteUseCase.execute(model.clazz.id, model.isFavorite.get()) { response ->
                        if (response is ApiResponse.Success<*>) {
                            // A null class status is sent as START.
                            RxBus.publisher.onNext(FavoriteStateChangedEvent(model.clazz.id, model.clazz.status ?: Status.START))
                        } else if (response is ApiResponse.Failure) {
                            Logger.log(response.throwable.message)
                        }
                    }
                }
            }
            is FilterAction.Reset, is FilterAction.Apply -> reload()
            is FilterAction.Update -> {
                // The filter is updated and notified before reload, so the new request reads the
                // updated query parameters.
                getCurrentFilter()?.update(entity.value)
                getCurrentFilter()?.notifyChanged()
                reload()
            }
            is FilterAction.Refresh -> reload()
        }
    }

    fun getCurrentFilter() = filter.get()

    fun reload() {
        // clear cancels pending requests but keeps the container usable for the next load.
        disposables.clear()
        uiState.isNoConnection.set(false)
        items.clear()
        totalCount = 0
        page = 1
        // Emitted before loading, so the view drops old cards before new ones arrive.
        emit(SearchResultEvent.ClearItems)
        loadItems()
    }

    fun updateEmptyState(isEmpty: Boolean) {
        uiState.isEmpty.set(isEmpty)

        // A false value only updates the flag, and the last message and button text stay as they
        // were.
        when (isEmpty) {
            true -> {
                emptyState.run {
                    // The result is derived from the current filter's isFiltered flag, and no
                    // filter gives false.
                    isFilterApplied = filter.get()?.isFiltered?.get().thisTrue
                    // Sent every time the empty state is shown, including after failed responses.
                    logService.sendEmptyView()
                    val query = filterParams?.keyword ?: ""
                    // Example: keyword "clay" gives a bold "'clay'" followed by the string chosen
                    // by whether a filter is applied.
                    val stringBuilder = SpannableStringBuilder().apply {
                        append(SpannableStringBuilder().apply {
                            inSpans(StyleSpan(BOLD)) {
                                append("'$query'")
                            }
                        }).append(
                            stringProvider.getString(
                                when (isFilterApplied) {
                                    true -> R.string.online_class_empty_search_with_filter
                                    else -> R.string.online_class_empty_search
                                }
                            )
                        )
                    }
                    message.set(SpannedString(stringBuilder))
                    buttonText.set(stringProvider.getString(when (isFilterApplied) {
                        true -> R.string.product_list_filter_empty_button
                        else -> R.string.product_list_search_empty_button
                    }))
                }
            }
            else -> {}
        }
    }

    fun loadFilter() {
        // A failed load stores false in the success flag, so a later call tries again.
        if (uiState.isFilterLoaded.get().not())
            useCase.filterUseCase.execute(FilterFrom.SEARCH_LECTURES_V2) { response ->
                when (response) {
                    is ApiResponse.Success<*> -> (response.data as List<*>).let {
                        val searchFilter = FilterConverter.toSearchFilter(it, this)
                        filter.set(searchFilter)
                        // The log service gets the same filter instance that is shown.
                        logService.filter = searchFilter
                        emit(SearchResultEvent.ShowFilter(searchFilter))
                        true
                    }
                    else -> false
                }.also {
                    uiState.isFilterLoaded.set(it)
                }
            }
    }

    public override fun onCleared() {
        favoriteResearchStateChanged.dispose()
        // After dispose, the container disposes any disposable added to it right away.
        disposables.dispose()
    }

    init {
        // Tooltip
        when (classTooltip.preference.sharedPreferences.value.getInt("PREF_KEY_ONLINE_CLASS_TOOLTIP", 0) == 0) {
            true -> classTooltip.saveTooltipState(1)
            else -> {
            }
        }
        // The log service is bound while the model is still being constructed.
        logService.bind(this)
    }
}
