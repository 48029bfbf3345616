package app.dralaza

import api2.ProductApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.DralaZaDetailResponse

/**
 * Loads one page of the viral (DralaZa) referral products. A null argument is left out of the
 * query; the result is reported on the main thread.
 */
class GetDralaZaDetailUseCase(val api: ProductApi) {

    operator fun invoke(
        viralId: Long?,
        primary: Long?,
        secondary: Long?,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<DralaZaDetailResponse>) -> Unit
    ) {
        val disposable = api.getViralReferralProduct(viralId, primary, secondary)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure(it)) })
        compositeDisposable.add(disposable)
    }
}
