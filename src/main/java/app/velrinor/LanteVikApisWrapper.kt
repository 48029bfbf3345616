package app.velrinor

import api2.LanteVikApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikDetailResponse
import result.ApiResult

/**
 * Loads the detail of one trial campaign. The request runs on the io scheduler and the result is
 * reported on the main thread; the subscription is tied to [compositeDisposable].
 */
class LanteVikApisWrapper(val api: LanteVikApi) {

    operator fun invoke(
        campaignId: Long,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<LanteVikDetailResponse>) -> Unit
    ) {
        val disposable = api.getLanteVikDetail(campaignId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
        compositeDisposable.add(disposable)
    }
}
