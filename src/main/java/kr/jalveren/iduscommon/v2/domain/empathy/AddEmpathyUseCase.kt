/*
 * Sends a like for one target through CardApi and turns the outcome into an ApiResult for a single
 * callback. Errors pass through AddEmpathyFailureHandler, and responses pass through
 * AddEmpathySuccessHandler.
 */
package kr.jalveren.iduscommon.v2.domain.empathy

import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.jalveren.iduscommon.v2.api.model.empathy.EmpathyRequest
import kr.jalveren.iduscommon.v2.api.model.empathy.EmpathyType
import api.CardApi

/**
 * UseCase 는 Single 을 생성하고, Single 에 대한 Subscription 을 관리한다.
 */
class AddEmpathyUseCase(
    private val apis: CardApi
) {
    /**
     * Disposing the returned subscription cancels the request, and the callback then gets no
     * result.
     */
    fun execute(
        contentType: ContentType,
        targetId: String,
        callback: (ApiResult<Unit>) -> Unit
    ): Disposable {
        // The request carries the target id with EmpathyType.LIKE and runs on the IO scheduler,
        // while both handlers run on the Android main thread.
        return apis.addEmpathy(
            contentType,
            request = EmpathyRequest(
                targetId = targetId,
                type = EmpathyType.LIKE
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(AddEmpathyFailureHandler(callback))
            .subscribe(AddEmpathySuccessHandler(callback))
    }
}
