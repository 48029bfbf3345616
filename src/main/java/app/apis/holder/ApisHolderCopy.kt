package app.apis.holder

import api2.ProductApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.category.home.DisplayCategoryResponse

/**
 * Keeps the ProductApi private, so nothing outside this class can read it.
 */
class ApisHolderCopy constructor (private  val apis : ProductApi) {

    /**
     * Loads the category home's display categories. Every response counts as a success, a
     * failure reports Failure; the callback runs on the main thread.
     */
    fun getCategoryList(callback: (Result2<DisplayCategoryResponse>) -> Unit): Disposable =
        apis.getDisplayCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback(Result2.Success(response)) }, { error -> callback(Result2.Failure(error)) })
}
