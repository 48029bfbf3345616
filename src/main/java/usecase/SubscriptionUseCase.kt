package usecase

import api.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.clazz.online.client.api.SubscriptionApi
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionInfo
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionPaymentItem
import kr.jalveren.clazz.online.client.domain.subscription.LongestSubscriptionItemErrorHandler
import kr.jalveren.clazz.online.client.domain.subscription.LongestSubscriptionItemSuccessHandler
import kr.jalveren.clazz.online.client.domain.subscription.PutSubscriptionErrorCallback
import kr.jalveren.clazz.online.client.domain.subscription.PutSubscriptionSuccessCallback
import kr.jalveren.clazz.online.client.domain.subscription.SubscriptionInfoErrorHandler
import kr.jalveren.clazz.online.client.domain.subscription.SubscriptionInfoSuccessHandler
import kr.jalveren.clazz.online.client.domain.subscription.SubscriptionItemsErrorHandler
import kr.jalveren.clazz.online.client.domain.subscription.SubscriptionItemsSuccessHandler
import kr.jalveren.clazz.online.client.domain.subscription.SubscriptionPaymentsErrorHandler
import kr.jalveren.clazz.online.client.domain.subscription.SubscriptionPaymentsResultHandler
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items

/**
 * The subscription management calls. Each runs on the io scheduler and answers its callback on
 * the main thread through the domain handlers; the returned Disposable cancels it.
 */
class SubscriptionUseCase(private val api: SubscriptionApi) {

    /** The user's subscription: Success, Empty when the user has none (404), or Error. */
    val getSubscriptionInfo = GetSubscriptionInfo()

    /** The tickets on sale. */
    val getSubscriptionItems = GetSubscriptionItems()

    /** The ticket of the longest duration on sale. */
    val getLongestSubscriptionItem = GetLongestSubscriptionItem()

    /** The payment history: Success, or Empty when there are no payments. */
    val getPaymentItems = GetPaymentItems()

    /** Changes the next ticket and/or auto-renewal and answers with the updated subscription. */
    val putSubscription = PutSubscription()

    inner class GetSubscriptionInfo {
        fun execute(callback: (ApiResponse<SubscriptionInfo>) -> Unit): Disposable =
            api.getSubscriptionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriptionInfoSuccessHandler(callback), SubscriptionInfoErrorHandler(callback))
    }

    inner class GetSubscriptionItems {
        fun execute(callback: (ApiResponse<Items<SubscriptionItem>>) -> Unit): Disposable =
            api.getSubscriptionItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriptionItemsSuccessHandler(callback), SubscriptionItemsErrorHandler(callback))
    }

    inner class GetLongestSubscriptionItem {
        fun execute(callback: (ApiResponse<Item<SubscriptionItem>>) -> Unit): Disposable =
            api.getLongestSubscriptionItem()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LongestSubscriptionItemSuccessHandler(callback), LongestSubscriptionItemErrorHandler(callback))
    }

    inner class GetPaymentItems {
        fun execute(callback: (ApiResponse<Items<SubscriptionPaymentItem>>) -> Unit): Disposable =
            api.getPaymentItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriptionPaymentsResultHandler(callback), SubscriptionPaymentsErrorHandler(callback))
    }

    inner class PutSubscription {
        /** A null itemId keeps the next ticket; a null isAutoRenewal keeps the renewal setting. */
        fun execute(
            subscriptionId: Long,
            itemId: Long?,
            isAutoRenewal: Boolean?,
            callback: (ApiResponse<SubscriptionInfo>) -> Unit
        ): Disposable {
            val body = HashMap<String, Any>()
            itemId?.let { body["subscription_item_id"] = it }
            isAutoRenewal?.let { body["is_extension"] = it }
            return api.putSubscription(subscriptionId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PutSubscriptionSuccessCallback(callback), PutSubscriptionErrorCallback(callback))
        }
    }
}
