package sale.discount

import api2.SaleApi
import app.util.Result2
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.sale.SaleSpecialDiscountResponse

/**
 * Loads a special discount unit at [apiPath].
 */
class GetSpecialDiscountUseCase(
    val api: SaleApi,
) {
    operator fun invoke(apiPath: String, disposables: CompositeDisposable, onResult: (Result2<SaleSpecialDiscountResponse>) -> Unit) {
        api.getSpecialDiscount(apiPath).deliverTo(disposables, onResult)
    }
}
