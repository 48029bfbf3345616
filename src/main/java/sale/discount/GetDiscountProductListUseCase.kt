package sale.discount

import api2.SaleApi
import app.util.Result2
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.sale.SaleDiscountProductListResponse

/**
 * Loads one page of the discounted product list for the category, filters and sort in [request].
 */
class GetDiscountProductListUseCase(
    val api: SaleApi,
) {
    operator fun invoke(
        request: ProductListRequest,
        disposables: CompositeDisposable,
        onResult: (Result2<SaleDiscountProductListResponse>) -> Unit
    ) {
        api.getDiscountProducts(request).deliverTo(disposables, onResult)
    }
}
