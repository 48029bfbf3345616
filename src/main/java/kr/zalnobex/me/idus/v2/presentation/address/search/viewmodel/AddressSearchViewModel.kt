/*
 * Runs a paged address search. search starts a fresh query and fetchAddresses loads the page in
 * currentPage from useCase.addressRepository. The callback turns each result into an
 * AddressItemViewModel, showing either the road-name address or the lot-number address according
 * to searchState. Results are appended to addressItems, and the whole list is emitted as a Loaded
 * state. currentPage, totalPages and addressItems are shared between the two methods, and the
 * CompositeDisposable is cleared before each fetch and disposed when the view model is cleared.
 */
package kr.zalnobex.me.idus.v2.presentation.address.search.viewmodel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable

class AddressSearchViewModel @AssistedInject constructor(
    private val useCase: tr.AddressSearchUseCase,
    @Assisted logService: kr.zalnobex.me.idus.v2.presentation.address.search.log.AddressSearchLogService
) : base.BaseViewModel() {

    var currentPage: Int = 0
    var totalPages: Int =0

    private val disposables = CompositeDisposable()
    val searchState = tr.SearchState()
    private val addressItems = ArrayList<qr.AddressItemViewModel>()

    init {
        initialize()
        // Passing the view model lets the log service observe its logs from construction onward.
        logService.observeLogs(this)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun search() {
        // For a blank keyword only Empty is emitted, and the previous items and page counters stay
        // as they were.
        if (pk.LoadingIndicator.text(searchState.keyword).isEmpty()) {
            emit(rr.AddressSearchViewState.Empty)
            return
        }
        // Clearing the items and both counters makes the next fetch start from the first page with
        // an empty list.
        addressItems.clear()
        currentPage = 0
        totalPages = 0
        emit(rr.AddressSearchViewState.Loading)
        fetchAddresses()
    }

    fun fetchAddresses() {
        // A null isSearching counts as false, so the loading indicator is shown unless a search is
        // already flagged as running.
        if (!y8.BooleanExt.orFalse(searchState.isSearching.get())) {
            loading.LoadingIndicator.show(searchState.isLoading)
        }
        // clear cancels any request still in flight while keeping the container usable, so only
        // the latest fetch's callback runs.
        disposables.clear()
        useCase.addressRepository.fetch(
            currentPage = currentPage,
            disposables = disposables,
            keyword = pk.LoadingIndicator.text(searchState.keyword)
        ) {
            // Both indicators are hidden before the result is examined, so they close on success
            // and on failure alike.
            loading.LoadingIndicator.hide(searchState.isLoading)
            loading.LoadingIndicator.hide(searchState.isSearching)
            when (it) {
                is result.ApiResult.Success -> {
                    it.data.let { addressResponse ->
                        currentPage = addressResponse.current ?: 0
                        totalPages = addressResponse.total ?: 0
                        val isRoadNameSearch = y8.BooleanExt.orFalse(searchState.isRoadNameSearch.get())
                        // Null items give an empty list, and a null field becomes an empty string,
                        // so no item ever holds null text.
                        var items = addressResponse.items?.map { addressInfo ->
                            val zipCode = addressInfo.zipCode ?: ""
                            val roadNameAddress = addressInfo.roadNameAddress ?: ""
                            val lotNumberAddress = addressInfo.lotNumberAddress ?: ""

                            qr.AddressItemViewModel(
                                zipCode,
                                roadNameAddress,
                                lotNumberAddress,
                                this
                            ).apply {
                                if (isRoadNameSearch) {
                                    displayAddress.set(roadNameAddress)
                                } else {
                                    displayAddress.set(lotNumberAddress)
                                }
                            }
                        } ?: listOf()
                        // addAll appends, so pages accumulate in addressItems until search clears
                        // them.
                        addressItems.addAll(items)
                        searchState.isEmptyVisible.set(items.isEmpty())
                        // For example, current 2 and total 5 show the more indicator, current 5
                        // and total 5 hide it, and a total of 0 always hides it.
                        val hasMoreItems = totalPages > 0 && currentPage < totalPages
                        searchState.isMoreVisible.set(hasMoreItems)
                        // Each emission carries the same addressItems instance, now grown by this
                        // page.
                        emit(rr.AddressSearchViewState.Loaded(addressItems))
                    }
                }
                is result.ApiResult.Failure -> errorReporter.report(Pair(it.throwable, true))
                else -> errorReporter.report(Pair(Throwable(), true))
            }
        }
    }

    /** The picks of the result list: [selectionLiveData] holds the address the user tapped ([select]). */
    class SelectionEvent {
        val selectionLiveData = androidx.lifecycle.MutableLiveData<qr.AddressItemViewModel>()

        fun select(address: qr.AddressItemViewModel) {
            // Assigning value is LiveData's main-thread setter, so select must be called on the
            // main thread.
            selectionLiveData.value = address
        }
    }

    val event = SelectionEvent()

    @AssistedFactory
    interface ViewModelFactory {
        fun create(
            logService: kr.zalnobex.me.idus.v2.presentation.address.search.log.AddressSearchLogService
        ): kr.zalnobex.me.idus.v2.presentation.address.search.viewmodel.AddressSearchViewModel
    }
}
