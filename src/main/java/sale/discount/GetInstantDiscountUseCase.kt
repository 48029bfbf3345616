package sale.discount

import api2.SaleApi
import app.util.Result2
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.sale.SaleInstantDiscountResponse

/**
 * Loads an instant (membership) discount unit at [apiPath].
 */
class GetInstantDiscountUseCase(
    val api: SaleApi,
) {
    operator fun invoke(apiPath: String, disposables: CompositeDisposable, onResult: (Result2<SaleInstantDiscountResponse>) -> Unit) {
        api.getInstantDiscount(apiPath).deliverTo(disposables, onResult)
    }
}
