/*
 * Event view model for reporting a product; Factory takes only the uuid, so its implementation
 * must supply the string provider.
 */
package product.report

import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportStringProvider

class ProductReportViewModel(
    val productUuid: String,
    val stringProvider: ProductReportStringProvider
) : BaseEventViewModel() {

    interface Factory {
        fun create(productUuid: String): ProductReportViewModel
    }
}
