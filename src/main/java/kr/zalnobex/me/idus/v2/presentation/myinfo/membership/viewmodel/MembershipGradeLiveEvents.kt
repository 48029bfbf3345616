package kr.zalnobex.me.idus.v2.presentation.myinfo.membership.viewmodel

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util3.ConsumableEvent
import fe0.MembershipGradeEvent
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * The membership grade view model's streams as its screen observes them: [viewEvent] each grade event once (the loaded
 * grades, the guide to open), [networkStatus] the load's status as it changes, [errorEvent] each reported error once
 * (the error and whether to tell the user).
 */
class MembershipGradeLiveEvents(
    events: LiveData<ConsumableEvent<Any>>,
    status: ObservableField<NetworkStatus>,
    errors: LiveData<ConsumableEvent<Pair<Throwable, Boolean>>>
) {

    val viewEvent: LiveData<MembershipGradeEvent> = MediatorLiveData<MembershipGradeEvent>().apply {
        addSource(events) { event ->
            val content = event?.content
            if (content is MembershipGradeEvent && !event.hasBeenHandled) {
                event.hasBeenHandled = true
                value = content
            }
        }
    }

    val networkStatus: LiveData<NetworkStatus> = object : LiveData<NetworkStatus>() {
        private val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                status.get()?.let { postValue(it) }
            }
        }

        override fun onActive() {
            status.addOnPropertyChangedCallback(callback)
            status.get()?.let { if (value != it) value = it }
        }

        override fun onInactive() {
            status.removeOnPropertyChangedCallback(callback)
        }
    }

    val errorEvent: LiveData<Pair<Throwable, Boolean>> = MediatorLiveData<Pair<Throwable, Boolean>>().apply {
        addSource(errors) { event -> event?.getContentIfNotHandled()?.let { value = it } }
    }
}
