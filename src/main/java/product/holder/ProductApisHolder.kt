package product.holder

import api2.ProductApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse

/**
 * Holds one ProductApi instance so it can be passed around as a single dependency.
 */
class ProductApisHolder(val productApis: ProductApi) {

    /**
     * Loads the category home shortcuts. A response with no shortcuts reports Empty, a failure
     * reports Failure; the callback runs on the main thread.
     */
    fun getShortcuts(callback: (Result2<ShortCutResponse>) -> Unit): Disposable =
        productApis.getCategoryShortcuts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                callback(if (!response.items.isNullOrEmpty()) Result2.Success(response) else Result2.Empty())
            }, { error -> callback(Result2.Failure(error)) })
}
