package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateResponse
import resource.Resource

/**
 * The gift shop template: the units to show, in order, for the occasion and reference. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetZalnoTraTemplateUseCase(val apis: ZalnoTraApi) {
    fun execute(occasionId: Long?, referenceType: String?, referenceId: Long?, disposables: CompositeDisposable, callback: (Resource<ZalnoTraTemplateResponse>) -> Unit) {
        val disposable = apis.fetchTemplate(occasionId, referenceType, referenceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Resource.Success(it)) }, { callback(Resource.Error(it)) })
        disposables.add(disposable)
    }
}
