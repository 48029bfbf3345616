package sale.discount

import api2.SaleApi
import app.util.Result2
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.sale.SaleTodayDiscountResponse

/**
 * Loads a today (time sale) discount unit at [apiPath].
 */
class GetTodayDiscountUseCase(
    val api: SaleApi,
) {
    operator fun invoke(apiPath: String, disposables: CompositeDisposable, onResult: (Result2<SaleTodayDiscountResponse>) -> Unit) {
        api.getTodayDiscount(apiPath).deliverTo(disposables, onResult)
    }
}
