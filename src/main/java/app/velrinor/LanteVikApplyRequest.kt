package app.velrinor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyDetailResponse
import result.ApiResult

/**
 * Sends the application for one trial campaign (the apply view model's applyLanteVikUseCase). As
 * with [LanteVikApisWrapper], the request runs on the io scheduler, the result is reported on the
 * main thread and the subscription is tied to [compositeDisposable].
 */
operator fun LanteVikRepository.invoke(
    campaignId: Long,
    compositeDisposable: CompositeDisposable,
    callback: (ApiResult<LanteVikApplyDetailResponse>) -> Unit
) {
    val disposable = lanteVikApis.applyLanteVik(campaignId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
    compositeDisposable.add(disposable)
}
