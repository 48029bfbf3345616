/*
 * Loads pages of magazines through the use case's repository, maps each response into MagazineItem
 * objects and appends them to one accumulated list, which is posted in a Loaded event. The cursor
 * from each successful response is stored, and its nextKey is sent with the next request, so
 * repeated loadMagazines calls move forward page by page. uiState holds the title, the network
 * status and the loading and refreshing flags. The disposables container is handed to the
 * repository and disposed in onCleared.
 */
package kr.zalnobex.me.idus.presentation.magazine.viewmodel

import base.BaseViewModel
import logging.LogService
import usecase.MagazineUseCase
import androidx.lifecycle.MutableLiveData
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeStringProvider
import mapper.MagazineMapper
import item.MagazineItem
import event.MagazineEvent
import state.MagazineHomeUiState
import binding.FieldBinder
import resource.Resource
import strings.MagazineStringProvider

class MagazineHomeViewModel(
    private val useCase: MagazineUseCase,
    stringProvider: MagazineHomeStringProvider,
    private val magazineStringProvider: MagazineStringProvider,
    logService: LogService
) : BaseViewModel() {

    val uiState = MagazineHomeUiState(1)

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Grows across pages and is never cleared here, so each Loaded event carries every item loaded
     * so far, not just the latest page.
     */
    private val magazines = ArrayList<MagazineItem>()

    /**
     * Empty until the first success, so the first request passes a null key; each success replaces
     * it with the response's cursor.
     */
    private val paginationCursor = MutableLiveData<PaginationCursor>()

    init {
        logService.register(this)

        val code = MagazineHomeStringProvider.Code.MAGAZINE_TITLE
        when (code) {
            MagazineHomeStringProvider.Code.MAGAZINE_TITLE -> {
                uiState.title.set(stringProvider.getString(2132018316))
            }
        }
    }

    fun loadMagazines() {
        // LOADING is set only when isLoading is not already true, so that flag alone marks a
        // request it started.
        if (!uiState.isLoading.get()) {
            uiState.status.set(NetworkStatus.LOADING)
        }

        useCase.repository.fetchMagazines(paginationCursor.getValue()?.nextKey, disposables) { result ->
            when (result) {
                is Resource.Success -> {
                    val magazinesResult = result.data
                    uiState.status.set(NetworkStatus.SUCCESS)

                    // The cursor is stored before mapping, so the next call asks for the page
                    // after this one.
                    paginationCursor.setValue(magazinesResult.cursor)

                    val magazineList =
                        MagazineMapper.toMagazineModels(
                            magazinesResult.list.orEmpty(),
                            magazineStringProvider,
                            this
                        )
                            .map { MagazineItem(it) }
                            .toMutableList()

                    magazines.addAll(magazineList)

                    postEvent(MagazineEvent.Loaded(magazines))
                }
                is Resource.Error -> {
                    uiState.status.set(NetworkStatus.FAILURE)
                    showError(result.error, true)
                }
                else -> {}
            }

            // Both flags are reset after success, after error, and after any other Resource state
            // that reaches this callback.
            FieldBinder.reset(uiState.isLoading)
            FieldBinder.reset(uiState.isRefreshing)
        }
    }

    override fun onCleared() {
        // Disposes whatever the repository added to the shared container before the base cleanup
        // runs.
        disposables.dispose()
        super.onCleared()
    }
}
