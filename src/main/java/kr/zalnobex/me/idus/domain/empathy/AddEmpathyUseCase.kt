/*
 * Sends a LIKE empathy for a piece of content and reports the outcome through a Resource callback.
 * execute builds the request, runs the API call on the io scheduler, delivers results on the main
 * thread, and returns the Disposable so the caller can cancel it.
 */
package kr.zalnobex.me.idus.domain.empathy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.empathy.EmpathyRequest
import kr.zalnobex.me.idus.api.model.empathy.EmpathyType
import kr.zalnobex.me.idus.common.enums.ContentType
import resource.Resource
import api2.MiscApi as EmpathyApi

class AddEmpathyUseCase(
    private val apis: EmpathyApi
) {
    fun execute(contentType: ContentType, targetId: String, callback: (Resource<Unit>) -> Unit): Disposable {
        val empathyRequest = EmpathyRequest(targetId, EmpathyType.LIKE)
        return apis.createEmpathy(contentType, empathyRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback(Resource.Error(it))
            }
            .subscribe {
                // Only a reply whose state is exactly "success" counts; any other state yields
                // Resource.Error with a message-less Throwable.
                if (it.state == "success") {
                    callback(Resource.Success(Unit))
                } else {
                    callback(Resource.Error(Throwable()))
                }
            }
    }
}
