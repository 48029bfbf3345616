/*
 * Loads magazine pages through the use case's repository and turns them into list items for the
 * home screen. Loading and refresh flags, title and network status live in MagazineHomeState. The
 * cursor LiveData holds the paging position, and magazines collects items across pages until the
 * activity clears it. Each result sets the network status and resets both flags. It then either
 * sends the whole list as an UpdateItems event or emits an error.
 */
package kr.zalnobex.me.idus.v2.presentation.magazine.viewmodel

import androidx.lifecycle.MutableLiveData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.magazine.log.MagazineHomeLogService
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeStringProvider
import magazinehomedata.MagazineHomeState
import magazinehomedata.MagazineHomeUseCase
import magazinehomeevent.MagazineHomeEvent
import magazinehomeitem.MagazineHomeItem
import magazinestring.MagazineStringProvider
import mapper.MagazineMapper
import result.ApiResult
import app.util3.setFalse
import base.BaseViewModel

class MagazineHomeViewModel @AssistedInject constructor(
    val useCase: MagazineHomeUseCase,
    stringProvider: MagazineHomeStringProvider,
    val magazineStringProvider: MagazineStringProvider,
    @Assisted logService: MagazineHomeLogService
) : BaseViewModel() {

    @AssistedFactory
    interface ViewModelFactory {
        fun create(logService: MagazineHomeLogService): MagazineHomeViewModel
    }

    val state = MagazineHomeState()
    /**
     * The repository receives this container with each request, and onCleared disposes it.
     */
    val disposables = CompositeDisposable()
    val magazines = arrayListOf<MagazineHomeItem>()

    val paginationCursor = MutableLiveData<PaginationCursor>()

    init {

        logService.observeLogs(this)

        val code = MagazineHomeStringProvider.Code.MAGAZINE_TITLE
        when (code) {
            MagazineHomeStringProvider.Code.MAGAZINE_TITLE -> {
                // The title is read from resources once, when the view model is created.
                state.title.set(stringProvider.getString(R.string.idus_magazine))
            }
        }
    }

    fun getMagazines() {
        state.run {
            // A load-more request keeps the current status, so the full loading screen shows only
            // for first loads and refreshes.
            if (!isLoadingMore.get()) {
                // 첫 로딩 화면 출력
                networkStatus.set(NetworkStatus.LOADING)
            }
        }

        // A null cursor, or one with no next token, passes null and so requests the first page.
        useCase.repository.getMagazines(paginationCursor.value?.next, disposables) {
            when (it) {
                is ApiResult.Success -> {
                    val cursorPItems = it.data
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    // 페이지네이션 Cursor 초기화
                    paginationCursor.setValue(cursorPItems.cursor)
                    // 모델을 ViewItem 으로 변환
                    cursorPItems
                        .items
                        .let {
                            MagazineMapper.toViewItems(
                                magazineList = it ?: emptyList(),
                                stringProvider = magazineStringProvider,
                                viewModel = this
                            )
                        }.map {
                            MagazineHomeItem(it)
                        }.let {
                            // Items are appended, so two pages of 10 leave 20 items, and the event
                            // below carries all 20.
                            magazines.addAll(it)
                        }
                    sendViewEvent(MagazineHomeEvent.UpdateItems(magazines))
                }

                is ApiResult.Failure -> {
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    events.errorEvent.emit(Pair(it.throwable, true))
                }
            }
            // Both flags are cleared after success and failure alike, so a failed load cannot
            // leave the screen stuck refreshing.
            setFalse(state.isLoadingMore)
            setFalse(state.isRefreshing)
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
