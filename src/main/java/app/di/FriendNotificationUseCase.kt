package app.di

import app.cart.usecase.CallbackBridge
import app.dispatch.DelegatingCallback
import app.observer.IndexedAdapter
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendNotificationStatusRequest
import api2.FriendAnniversaryApi

class FriendNotificationUseCase(
    val apis: FriendAnniversaryApi,
) {
    /**
     * Sends the friend's new notification status and reports the outcome through callback.
     */
    fun updateNotificationStatus(
        friendId: Long,
        status: UpdateFriendNotificationStatusRequest,
        compositeDisposable: io.reactivex.disposables.a_2,
        callback: ro.k_2<Any?, Any?>,
    ) {
        compositeDisposable.b(
            io.reactivex.internal.operators.single.a_2(
                SingleObserveOn(
                    apis.updateFriendNotification(friendId, status)
                        .g(io.reactivex.schedulers.a_2.c),
                    io.reactivex.android.schedulers.a_2.a()
                ),
                IndexedAdapter(
                    5,
                    CallbackBridge(
                        1,
                        callback
                    )
                )
            )
                .subscribe(
                    DelegatingCallback(
                        5,
                        ResultForwarder(1, callback)
                    )
                )
        )
    }
}
