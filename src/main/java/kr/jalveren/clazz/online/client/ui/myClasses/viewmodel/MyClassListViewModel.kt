/*
 * Loads the user's class list in pages of 20 and publishes it through LiveData, along with
 * network, loading, error, cursor and empty state, plus an ObservableBoolean for the screen. The
 * load pipeline runs the API call on the io scheduler and writes its results on the main thread.
 * The appending flag decides whether a page replaces items or extends them. A subscription check
 * runs from load when a replacing page is empty, and another runs from connection. Every
 * subscription added to compositeDisposable is disposed in onCleared.
 */
package kr.jalveren.clazz.online.client.ui.myClasses.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import api.MyClassApi
import base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.clazz.online.client.domain.subscription.SubscriptionChecker
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import livedata.SingleLiveEvent
import myclass.MyClassItem
import myclass.MyClassListEvent
import api.ApiResponse
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.measurement.k4_2
import kr.jalveren.clazz.online.client.api.enums.SubscriptionStatus
import model.MyClassState
import model.MyClassUiState
import model.MyClassUiStates

class MyClassListViewModel(
    val apis: MyClassApi
) : BaseViewModel() {
    /**
     * Holds the disposables from load and connection so that onCleared can dispose them together.
     */
    private val compositeDisposable = CompositeDisposable()
    val networkStatus = MutableLiveData<NetworkStatus>()
    /**
     * The throwable of a failed load; load always pairs it with true.
     */
    val error = MutableLiveData<Pair<Throwable, Boolean>>()
    val items = MutableLiveData<List<MyClassItem>>()
    val loading = MutableLiveData<Boolean>()
    private val itemClick = SingleLiveEvent<MyClassItem>()
    /**
     * When true, the next successful page is added to items instead of replacing them; load sets
     * it back to false only on failure.
     */
    val appending = MutableLiveData<Boolean>(false)
    /**
     * Replaced by the cursor of each successful page, the first page included.
     */
    val cursor = MutableLiveData<PaginationCursor>()
    val empty: ObservableBoolean = ObservableBoolean(false)

    /**
     * next is passed as is to fetchMyClasses with a fixed limit of 20; the default is null.
     */
    fun load(next: String? = null) {
        val limit = 20
        // The response is reduced to a pair of its cursor and the converted item list before the
        // switch to the main thread.
        val disposable = apis.fetchMyClasses(
            limit = limit,
            next = next
        ).map { items ->
            return@map Pair(items.cursor, MyClassItem.from(items.list))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                networkStatus.value = NetworkStatus.LOADING
            }.doOnSuccess {
                networkStatus.value = NetworkStatus.SUCCESS
                loading.value = false
            }.doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                loading.value = false
                // The subscribe error callback below is empty, so these writes are the only
                // reaction to a failed load.
                error.value = Pair(it, true)
                appending.value = false
            }.subscribe({ pair ->
                val appendingState = appending.value ?: false
                // Appending copies the current list and adds the page, so 20 shown plus 20 fetched
                // gives 40. If items has no value yet, newItems is null and items is set to null.
                val newItems = if (appendingState) {
                    items.value?.toMutableList()?.also {
                        it.addAll(pair.second)
                    }
                } else {
                    // No classes yet: check the subscription state
                    if (pair.second.isEmpty()) {
                        // Any Success response sends ShowSubscription, whatever its status; other
                        // responses do nothing.
                        SubscriptionChecker(apis).check { response ->
                            when (response) {
                                is ApiResponse.Success -> {
                                    sendEvent(MyClassListEvent.ShowSubscription)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    // empty is updated only on a replacing load, so an appended empty page leaves
                    // it unchanged.
                    empty.set(pair.second.isEmpty())
                    pair.second
                }
                items.value = newItems
                cursor.value = pair.first
            }, {})
        compositeDisposable.add(disposable)
    }

    /** The screen's state: ExpiredSubscription once [connection] finds that the user's subscription has ended. */
    val uiState = MyClassUiStates()

    /**
     * Connects the screen to the user's subscription (free pass): asks it once and, when it has ended (status
     * DISABLE), publishes ExpiredSubscription on [uiState]. No subscription (404) or an error publishes nothing.
     */
    fun connection() {
        // Unlike the check in load, this one is added to compositeDisposable and is therefore
        // disposed in onCleared.
        compositeDisposable.add(SubscriptionChecker(apis).check { response ->
            if (response is ApiResponse.Success && response.data.status == SubscriptionStatus.DISABLE) {
                uiState.value = MyClassUiState(MyClassState.ExpiredSubscription)
            }
        })
    }

    /** Calls [onChanged] when the user signed in or out while [owner] was stopped (back from the login screen). */
    fun observeLoginChanged(owner: LifecycleOwner, onChanged: () -> Unit) = k4_2.z(owner) { onChanged() }

    /**
     * After dispose, calls still in flight deliver nothing to the LiveData fields.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }
}
