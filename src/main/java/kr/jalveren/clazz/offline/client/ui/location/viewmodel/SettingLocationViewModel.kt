package kr.jalveren.clazz.offline.client.ui.location.viewmodel

import api.CheckoutApi
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.Pair
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.util.LocationUtil

class SettingLocationViewModel(
    private val api: CheckoutApi,
    application: Application
) : ViewModel() {
    lateinit var navigator: Navigator
    lateinit var locationUtil: LocationUtil

    var searchDisposable: Disposable? = null

    // Networking
    private val networkStatus = ObservableField<NetworkStatus>()
    private val error = ObservableField<Pair<Throwable, Boolean>>()


    private val location = ObservableField<LocationUtil.Location>()
    private val initLocation: LocationUtil.Location? by lazy {
        location.set(locationUtil.getLocation())
        location.get()
    }

    val searching = ObservableBoolean()

    /** The place the screen shows: the stored one (its first read loads it), then the one an address search found. */
    val shownLocation: ObservableField<LocationUtil.Location>
        get() {
            initLocation
            return location
        }

    /** Stores the shown place as the user's location (LocationUtil posts LocationChangedEvent for a new one, which the
     *  class home and the nearby classes reload by) and ends the setting: searching is what closes the screen. */
    fun saveLocation() {
        location.get()?.let { locationUtil.setLocation(it) }
        searching.set(true)
    }


    fun searchAddress() {
        navigator.launchWithIntent(Navigator.Page.SEARCHING_ADDRESS, Intent().putExtra("inputDetailAddress", false))
            .map {
                // The search page returns the chosen text under "addressOnly", which becomes the
                // query.
                it.getStringExtra("addressOnly")
            }
            .flatMapSingle { request ->
                api.searchAddress(request)
                    .doOnSubscribe { networkStatus.set(NetworkStatus.LOADING) }
                    .doOnSuccess { networkStatus.set(NetworkStatus.SUCCESS) }
                    .doOnError {
                        networkStatus.set(NetworkStatus.FAILURE)
                        error.set(Pair(it, false))
                    }
            }
            .filter { !it.list.isNullOrEmpty() }
            .map { response ->
                response.list?.get(0)!!
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { location ->
                this.location.set(location.run {
                    // Prefer the lot address, fall back to the road address
                    val selectedAddress = address ?: roadAddress
                    // A location is built only when both coordinates and an address exist;
                    // otherwise null is stored.
                    if (x != null && y != null && selectedAddress != null) LocationUtil.Location(
                        latitude = y,
                        longitude = x,
                        ArrayList<String>().let {
                            if(selectedAddress.region1depthName != null) it.add(selectedAddress.region1depthName)
                            if(selectedAddress.region2depthName != null) it.add(selectedAddress.region2depthName)
                            // The third region falls back to the road name and is skipped when
                            // empty, so the list holds at most three parts.
                            val region3 = selectedAddress.region3depthName ?: selectedAddress.roadName
                            if (region3 != null && region3.isNotEmpty()) it.add(region3)
                            it
                        }
                    ) else null
                })
                // Forces observers to refresh even when the value set equals the previous one.
                this.location.notifyChange()
            }
            .run {
                // Only the latest search is kept; calling again disposes the earlier one.
                searchDisposable?.dispose()
                searchDisposable = this
            }
    }

    override fun onCleared() {
        // Stops a pending search so its result is not delivered after the view model is cleared.
        if (searchDisposable?.isDisposed == false) searchDisposable?.dispose()
    }
}
