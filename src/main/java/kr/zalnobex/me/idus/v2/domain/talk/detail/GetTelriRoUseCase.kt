/*
 * Fetches one TelriRo record for an article on the io scheduler and delivers the outcome to the
 * callback on the Android main thread.
 */
package kr.zalnobex.me.idus.v2.domain.talk.detail

import api.TelriRoApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.talk.detail.TelriRo
import result.ApiResult

class GetTelriRoUseCase(
    private val apis: TelriRoApi
) {

    fun execute(articleId: String, callback: (ApiResult<TelriRo>) -> Unit): Disposable {
        return apis.fetchTelriRo(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(::GetTelriRoUseCaseExecute1.invoke(callback))
            .subscribe(::GetTelriRoUseCaseExecute2.invoke(callback))
    }
}
