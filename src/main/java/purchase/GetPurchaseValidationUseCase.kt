package purchase

import api2.ProductApi
import app.util.Result2 as Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Asks the server whether the product can be bought now; success means checkout may start.
 */
class GetPurchaseValidationUseCase(
    private val api: ProductApi
) {
    fun execute(
        productUuid: String,
        compositeDisposable: CompositeDisposable,
        callback: (Result<Unit>) -> Unit
    ) {
        val disposable = api.validateCheckoutProduct(productUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback.invoke(Result.Success(Unit)) },
                { callback.invoke(Result.Failure(it)) }
            )
        compositeDisposable.add(disposable)
    }
}
