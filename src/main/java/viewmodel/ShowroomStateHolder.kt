package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Holds the landing popup's states: [uiState] for one-off work (fetch, loading, links) and
 * [viewState] for what the web view shows.
 */
class ShowroomStateHolder {
    val uiState = MutableLiveData<ShowroomState>()

    private val viewStateData = MutableLiveData<ShowroomViewState>()

    fun viewState(): LiveData<ShowroomViewState> = viewStateData

    fun postUiState(state: ShowroomState) {
        uiState.postValue(state)
    }

    fun postViewState(state: ShowroomViewState) {
        viewStateData.postValue(state)
    }
}
