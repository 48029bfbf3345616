package app.velrinor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyDetailResponse
import result.ApiResult

/**
 * Loads the current user's application for one trial campaign (the apply result view model's
 * getMySelroNorDetailUseCase). As with [LanteVikApisWrapper], the request runs on the io scheduler,
 * the result is reported on the main thread and the subscription is tied to [compositeDisposable].
 */
operator fun LanteVikStore.invoke(
    campaignId: Long,
    compositeDisposable: CompositeDisposable,
    callback: (ApiResult<LanteVikApplyDetailResponse>) -> Unit
) {
    val disposable = lanteVikApis.getLanteVikApplyDetail(campaignId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
    compositeDisposable.add(disposable)
}
