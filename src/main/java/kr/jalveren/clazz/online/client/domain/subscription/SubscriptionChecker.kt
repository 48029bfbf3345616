package kr.jalveren.clazz.online.client.domain.subscription

import api.ApiResponse
import api.MyClassApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionInfo

/**
 * Asks whether the user has a subscription. The callback gets Success with the subscription,
 * Empty when the user has none (404) or Error, on the main thread; the returned Disposable
 * cancels the request.
 */
class SubscriptionChecker(private val api: MyClassApi) {

    fun check(callback: (ApiResponse<SubscriptionInfo>) -> Unit): Disposable =
        api.fetchSubscription()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubscriptionInfoSuccessHandler(callback), SubscriptionInfoErrorHandler(callback))
}
