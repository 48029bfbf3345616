package state

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * Screen state of the dormant-account recovery screen (AccountRecoveryViewModel builds it with kind 4, the only kind
 * in use): the request status the view model sets through [networkStatus], the text [content] (the dormant date the
 * first request fills) and [networkState], the same status as LiveData for the activity, which shows the failure
 * dialog on FAILURE (SignInResultHandler posts FAILURE there as well).
 */
class ViewStateHolder(val kind: Int) {

    private val status = ObservableField(NetworkStatus.SUCCESS)

    val content: Any = ObservableField("")

    val networkState = MutableLiveData<NetworkStatus>()

    init {
        // Every status the view model sets reaches the activity's observer of networkState.
        status.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                networkState.postValue(status.get())
            }
        })
    }

    fun networkStatus(): ObservableField<NetworkStatus> = status
}
