package vn

import api.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.clazz.online.client.api.SubscriptionApi
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionRefundInfo
import kr.jalveren.clazz.online.client.api.model.subscription.TerminationRequest
import kr.jalveren.clazz.online.client.domain.subscription.PatchSubscriptionTerminationErrorCallback
import kr.jalveren.clazz.online.client.domain.subscription.PatchSubscriptionTerminationSuccessCallback
import kr.jalveren.clazz.online.client.domain.subscription.SubscriptionRefundInfoErrorHandler
import kr.jalveren.clazz.online.client.domain.subscription.SubscriptionRefundInfoSuccessHandler
import kr.jalveren.clazz.online.client.domain.subscription.TerminationReasonsErrorFallback
import kr.jalveren.clazz.online.client.domain.subscription.TerminationReasonsSelector
import kr.jalveren.clazz.online.client.domain.subscription.TerminationReasonsSuccessHandler
import kr.jalveren.iduscommon.v2.api.model.Item

/**
 * The calls of the subscription termination survey: the refund the user would get, the reasons
 * to choose from, and the termination itself. Each answers its callback on the main thread.
 */
class SubscriptionTerminationUseCase(private val api: SubscriptionApi) {

    val refundInfo = RefundInfo()
    val reasons = Reasons()
    val terminate = Terminate()

    inner class RefundInfo {
        fun fetch(subscriptionId: Long, callback: (ApiResponse<Item<SubscriptionRefundInfo>>) -> Unit): Disposable =
            api.getRefundInfo(subscriptionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriptionRefundInfoSuccessHandler(callback), SubscriptionRefundInfoErrorHandler(callback))
    }

    inner class Reasons {
        /** A failed request answers with an empty list of reasons, never with an error. */
        fun fetch(callback: (ApiResponse<List<String>>) -> Unit): Disposable =
            api.getTerminationReasons()
                .map<List<String>> { TerminationReasonsSelector(it).orEmpty() }
                .onErrorResumeNext(TerminationReasonsErrorFallback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TerminationReasonsSuccessHandler(callback))
    }

    inner class Terminate {
        /** contents is the user's own text, null when none was written. */
        fun terminate(
            subscriptionId: Long,
            reason: String,
            contents: String?,
            callback: (ApiResponse<Item<Any?>>) -> Unit
        ): Disposable =
            api.terminate(subscriptionId, TerminationRequest(reason, contents))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PatchSubscriptionTerminationSuccessCallback(callback), PatchSubscriptionTerminationErrorCallback(callback))
    }
}
