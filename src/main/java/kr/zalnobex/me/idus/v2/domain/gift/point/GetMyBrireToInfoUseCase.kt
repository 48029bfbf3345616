package kr.zalnobex.me.idus.v2.domain.gift.point

import api2.GiftApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo
import result.ApiResult

/**
 * Loads the summary of the user's shopping support points. Runs on the I/O scheduler and calls
 * back on the main thread; the request is added to [disposables]. A response without its item
 * fails the request.
 */
class GetMyBrireToInfoUseCase @Inject constructor(private val api: GiftApi) {

    fun execute(disposables: CompositeDisposable, callback: (ApiResult<Item<BrireToInfo>>) -> Unit) {
        disposables.add(
            api.fetchBrireToSummary()
                .map { response -> Item(response.value) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
        )
    }
}
