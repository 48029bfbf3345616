package app.apirequests

import api2.ProductApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * Holds the product API so callers can share one instance.
 */
class CategoryApisHolder(val apis: ProductApi) {

    /**
     * Loads one numbered page of the new products recommended in the category shop
     * [categoryShopId], seeded by [baseProductUuidList]; a page without items is reported as Empty.
     */
    fun load(
        page: Int,
        categoryShopId: String,
        baseProductUuidList: List<String>,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<ItemsNumber<ProductsResponse>>) -> Unit
    ) {
        compositeDisposable.add(
            apis.getCategoryShopNewRecommends("NUMBER", categoryShopId, page, baseProductUuidList)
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
