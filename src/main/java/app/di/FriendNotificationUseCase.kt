/*
 * Sends a friend's notification status through updateFriendNotification on the io scheduler and
 * reports the outcome to callback on the Android main thread. Errors pass through
 * IndexedAdapter(5, ResultForwarder(0, callback)), where the forwarder wraps them in
 * ApiResult.Failure. A success becomes ApiResult.Success through ResultForwarder(1), which casts
 * the value to UpdateFriendInfoResponse?. The subscription lives in compositeDisposable, so
 * clearing it cancels the request.
 */
package app.di

import app.observer.IndexedAdapter
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendNotificationStatusRequest
import api2.FriendAnniversaryApi

class FriendNotificationUseCase(
    val apis: FriendAnniversaryApi,
) {
    fun updateNotificationStatus(
        friendId: Long,
        status: UpdateFriendNotificationStatusRequest,
        compositeDisposable: io.reactivex.disposables.CompositeDisposable,
        callback: (Any?) -> Unit,
    ) {
        compositeDisposable.add(
            io.reactivex.internal.operators.single.SingleDoOnError(
                SingleObserveOn(
                    apis.updateFriendNotification(friendId, status)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                ),
                IndexedAdapter(
                    5,
                    ResultForwarder(
                        0,
                        callback
                    )
                )
            )
                .subscribe(
                    io.reactivex.functions.Consumer<Any?> { ResultForwarder(1, callback)(it) } // forwards each result to the callback
                )
        )
    }
}
