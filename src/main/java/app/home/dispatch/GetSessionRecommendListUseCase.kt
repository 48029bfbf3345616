package app.home.dispatch

import api2.ProductApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * Loads one numbered page of the products recommended for the current session.
 */
class GetSessionRecommendListUseCase(private val apis: ProductApi) {

    /**
     * A page without items is reported as Empty; the subscription is added to [compositeDisposable].
     */
    fun load(
        page: Int,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<ItemsNumber<ProductsResponse>>) -> Unit
    ) {
        compositeDisposable.add(
            apis.getSessionRecommendProducts("NUMBER", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        callback(if (response.items.isNullOrEmpty()) Result2.Empty() else Result2.Success(response))
                    },
                    { callback(Result2.Failure(it)) }
                )
        )
    }
}
