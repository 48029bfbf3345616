/*
 * Removes a reaction from one piece of content and reports the outcome to a callback. The request
 * runs on the io scheduler, and the callback runs on the main thread.
 */
package app.empathy

import api2.MiscApi
import app.util.Result2
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.empathy.EmpathyRequest
import kr.zalnobex.me.idus.common.enums.ContentType

class RemoveEmpathyUseCase(private val apis: MiscApi) {

    fun removeEmpathy(
        contentType: ContentType,
        targetId: String,
        callback: Callback<Result2<Unit>, Unit>
    ): Disposable {
        // The request carries only the target id, with no reaction type. A response succeeds only
        // when its state equals "success"; otherwise the callback gets a Failure with a bare
        // Throwable.
        return apis.deleteEmpathy(contentType, EmpathyRequest(targetId))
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
