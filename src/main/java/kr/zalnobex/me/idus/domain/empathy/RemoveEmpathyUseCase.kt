/*
 * Withdraws an empathy from a piece of content, following the same steps as AddEmpathyUseCase: the
 * deleteEmpathy call runs on the io scheduler, results come back on the main thread, and the
 * returned Disposable lets the caller cancel.
 */
package kr.zalnobex.me.idus.domain.empathy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.empathy.EmpathyRequest
import kr.zalnobex.me.idus.common.enums.ContentType
import resource.Resource
import api2.MiscApi as EmpathyApi

class RemoveEmpathyUseCase(
    private val apis: EmpathyApi
) {
    fun execute(contentType: ContentType, targetId: String, callback: (Resource<Unit>) -> Unit): Disposable {
        // The request carries only the target id; unlike the add case, no EmpathyType is passed.
        val empathyRequest = EmpathyRequest(targetId)
        return apis.deleteEmpathy(contentType, empathyRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback(Resource.Error(it))
            }
            .subscribe {
                // Any state other than "success" is reported as an error.
                if (it.state == "success") {
                    callback(Resource.Success(Unit))
                } else {
                    callback(Resource.Error(Throwable()))
                }
            }
    }
}
