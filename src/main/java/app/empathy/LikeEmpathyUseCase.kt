/*
 * Sends a "like" reaction on one piece of content and reports the outcome to a callback. The
 * request runs on the io scheduler and its result arrives on the Android main thread. The returned
 * Disposable lets the caller cancel the request.
 */
package app.empathy

import api2.MiscApi
import app.util.Result2
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.empathy.EmpathyRequest
import kr.zalnobex.me.idus.api.model.empathy.EmpathyType
import kr.zalnobex.me.idus.common.enums.ContentType

class LikeEmpathyUseCase(private val apis: MiscApi) {

    fun addEmpathy(
        contentType: ContentType,
        targetId: String,
        callback: Callback<Result2<Unit>, Unit>
    ): Disposable {
        // The reaction type is fixed to LIKE. A response counts as success only when its state
        // equals "success". Any other state becomes a Failure wrapping a messageless Throwable.
        return apis.createEmpathy(contentType, EmpathyRequest(targetId, EmpathyType.LIKE))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback(Result2.Failure(it))
            }
            .subscribe { response ->
                callback(if (response.state == "success") Result2.Success(Unit) else Result2.Failure(Throwable()))
            }
    }
}
