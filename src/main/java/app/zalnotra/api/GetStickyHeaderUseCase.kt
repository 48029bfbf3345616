package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraStickyHeaderResponse
import resource.Resource

/**
 * The sticky header: occasion chips and the user's anniversaries. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetStickyHeaderUseCase(val apis: ZalnoTraApi) {
    fun execute(occasionId: Long?, referenceId: Long?, referenceType: String?, disposables: CompositeDisposable, callback: (Resource<ZalnoTraStickyHeaderResponse>) -> Unit) {
        val disposable = apis.fetchStickyHeader(occasionId, referenceId, referenceType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Resource.Success(it)) }, { callback(Resource.Error(it)) })
        disposables.add(disposable)
    }
}
