/*
 * Loads VIP club info off the main thread and reports on the main thread through one callback. A
 * stream error becomes a failure, a non-null item a success, and a null item goes to
 * onEmptyResponse.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import remote.VipClubApi
import result.ApiResult
import usecase.onEmptyResponse

class GetVipClubInfoUseCase(
    private val api: VipClubApi,
) {

    /**
     * Takes no input, and the returned Disposable lets the caller stop delivery to the callback.
     */
    fun execute(
        callback: (ApiResult<VipResponse>) -> Unit,
    ): Disposable {
        return api.getVipClubInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResult.Failure(it)) }
            .subscribe { response ->
                response.item?.let { callback(ApiResult.Success(it)) } ?: callback.onEmptyResponse()
            }
    }
}
