package sale.discount

import api2.SaleApi
import app.util.Result2
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateResponse

/**
 * Loads the sale screen's template: the units it shows, in order.
 */
class GetSaleTemplateUseCase(
    val api: SaleApi,
) {
    operator fun invoke(disposables: CompositeDisposable, onResult: (Result2<SaleTemplateResponse>) -> Unit) {
        api.getSaleTemplate().deliverTo(disposables, onResult)
    }
}
