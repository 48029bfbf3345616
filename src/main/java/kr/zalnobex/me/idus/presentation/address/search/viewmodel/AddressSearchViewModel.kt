/*
 * Runs paged address searches by keyword: search() resets the paging state and posts Loading, then
 * fetchSearchAddress() asks the repository for results starting at loadedCount. Its callback
 * appends the mapped items to the shared addresses list, updates the counters and searchState
 * flags, and posts the whole list. disposables is cleared before each fetch and disposed in
 * onCleared.
 */
package kr.zalnobex.me.idus.presentation.address.search.viewmodel

import addressaction.AddressSearchAction
import addressitem.AddressItemViewModel
import addresssearch.AddressSearchUseCase
import addresssearch.SearchState
import base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import log.LogService
import observable.isTrue
import observable.setFalse
import observable.setTrue
import observable.textOrEmpty
import app.util.Result2 as Result

class AddressSearchViewModel(
    val useCase: AddressSearchUseCase,
    logService: LogService
) : BaseViewModel() {

    val disposables = CompositeDisposable()
    val searchState = SearchState()
    val addresses = arrayListOf<AddressItemViewModel>()
    /**
     * Comes from the response's current value and is passed as the offset of the next fetch.
     */
    var loadedCount = 0
    var totalCount = 0

    init {
        observeSearch()
        logService.attach(this)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun search() {
        when {
            // An empty keyword posts Empty and leaves earlier results and counters as they are.
            searchState.keyword.textOrEmpty().isEmpty() -> postAction(AddressSearchAction.Empty)

            else -> {
                addresses.clear()
                loadedCount = 0
                totalCount = 0
                postAction(AddressSearchAction.Loading)
                fetchSearchAddress()
            }
        }
    }

    fun fetchSearchAddress() {
        // The progress indicator is turned on only while isLoading is not already true.
        if (searchState.isLoading.isTrue().not()) {
            searchState.progressVisible.setTrue()
        }

        // clear() disposes whatever disposables holds at this point, before the new request is
        // made.
        disposables.clear()
        useCase.repository.fetch(loadedCount, {
            searchState.progressVisible.setFalse()
            searchState.isLoading.setFalse()

            when (it) {
                is Result.Success -> {
                    // A missing current or total becomes 0.
                    loadedCount = it.data.current ?: 0
                    totalCount = it.data.total ?: 0

                    val isRoadName = searchState.isRoadName.isTrue()

                    val items = it.data.items?.map { addressInfo ->
                        val zipCode = addressInfo.zipCode ?: ""
                        val roadNameAddress = addressInfo.roadNameAddress ?: ""
                        val lotNumberAddress = addressInfo.lotNumberAddress ?: ""
                        (AddressItemViewModel(
                            zipCode,
                            roadNameAddress,
                            lotNumberAddress,
                            this
                        )).apply {
                            // The isRoadName flag was read once before mapping, so every item in
                            // this page shows the same address kind.
                            if (isRoadName) {
                                // 도로명 적용
                                address.set(roadNameAddress)
                            } else {
                                // 지번 적용
                                address.set(lotNumberAddress)
                            }
                        }
                    } ?: listOf()

                    addresses.addAll(items)
                    searchState.empty.set(items.isEmpty())

                    // With total 25, current 20 gives true and current 25 gives false; a total of
                    // 0 is always false.
                    searchState.hasMore.set(totalCount > 0 && loadedCount < totalCount)
                    // The same accumulated list is posted after each page, not only the new items.
                    postAction(AddressSearchAction.ShowAddresses(addresses))
                }
                is Result.Failure -> showError(it.exception, true)
                else -> showError(Throwable(), true)
            }
        }, disposables, searchState.keyword.textOrEmpty())
    }
}
