/*
 * Fetches continuous recommendations through DiscoveryApi and reports the outcome to a callback.
 * It first makes sure a UserSession singleton exists. Guest users who pass no ids are given their
 * recently viewed product uuids instead. The request runs on the io scheduler, delivers on the
 * main thread, and its subscription joins the caller's CompositeDisposable.
 */
package home.discovery3

import api2.DiscoveryApi
import app.util.Result2
import mappers.CallbackFunction
import app.result.handlers.CallbackAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRequest
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import callback.Callback
import session.UserSession
import webbridge.WebBridgeAdapter

class BriveLorLoader(
    val recentlyViewedProductManager: WebBridgeAdapter,
    val apis: DiscoveryApi,
) {
    fun loadBriveLor(
        version: String?,
        requestedUuids: List<String>?,
        limit: Int?,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Any?, Unit>,
    ) {
        // Creates and registers a session when none exists yet, so getUserInfo below always
        // receives a non-null session.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val userInfo: UserInfo? = UserSession.getUserInfo(session)
        // A missing or empty uuid is treated like the guest uuid
        val isDummy = try {
            val uuid = userInfo?.uuid
            if (uuid != null && "" != uuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
            } else {
                true
            }
        } catch (_: Exception) {
            true
        }
        // Example: a guest with null requestedUuids gets the recent uuids. A signed-in user with
        // null gets an empty list. Any non-empty list is sent as given.
        val personalizedIds = if (isDummy && (requestedUuids == null || requestedUuids.isEmpty())) {
            recentlyViewedProductManager.loadRecentProductUuids()
        } else {
            requestedUuids ?: emptyList()
        }
        val payload = BriveLorRequest(version, personalizedIds.toList(), limit)
        // Errors go through the error mapper CallbackFunction (logged, then Result2.Failure); the response reaches callback as
        // Result2.Success, which the view model's result handlers (DispatchFunction 21, CallbackDispatcher 24) read.
        val handler = CallbackAdapter(2, CallbackFunction(6, callback))
        val subscriber = io.reactivex.functions.Consumer<Any?> { callback(Result2.Success(it)) }
        val subscription = io.reactivex.internal.operators.single.SingleDoOnError(
            apis.fetchContinuousRecommends(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            handler
        ).subscribe(subscriber)
        compositeDisposable.add(subscription)
    }
}
