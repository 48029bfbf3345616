/*
 * Removes a target's empathy through CardApi and turns the outcome into an ApiResult for one
 * callback. An error becomes Failure, and a response counts as Success only when its state is
 * "success".
 */
package kr.jalveren.iduscommon.v2.domain.empathy

import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.jalveren.iduscommon.v2.api.model.empathy.EmpathyRequest
import api.CardApi

/**
 * UseCase 는 Single 을 생성하고, Single 에 대한 Subscription 을 관리한다.
 */
class RemoveEmpathyUseCase(
    private val apis: CardApi
) {
    /**
     * Disposing the returned subscription cancels the pending request.
     */
    fun execute(
        contentType: ContentType,
        targetId: String,
        callback: (ApiResult<Unit>) -> Unit
    ): Disposable {
        // Unlike adding, the request carries only the target id and sets no EmpathyType. Work runs
        // on IO, and results arrive on the main thread.
        return apis.removeEmpathy(
            contentType,
            request = EmpathyRequest(
                targetId = targetId
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(RemoveEmpathyFailureHandler(callback))
            .subscribe(RemoveEmpathySuccessHandler(callback))
    }
}
