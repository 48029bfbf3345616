package model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A state of the my-class list screen that it answers with a popup: [ExpiredSubscription], the user's
 * subscription (free pass) has ended (status DISABLE), so its classes are no longer open; the popup leads to the
 * online class home.
 */
sealed class MyClassState {
    object ExpiredSubscription : MyClassState()
}

/** The my-class list screen's state as its view model publishes it: [data] is the state to show, null none. */
class MyClassUiState(val data: MyClassState?)

/** The my-class list view model's published state (MyClassListViewModel.uiState); the screen observes [asLiveData]. */
class MyClassUiStates : MutableLiveData<MyClassUiState>() {
    fun asLiveData(): LiveData<MyClassUiState> = this
}
