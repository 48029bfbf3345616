package kr.zalnobex.me.idus.presentation.product.detail.log

import androidx.lifecycle.LifecycleOwner
import impression.ImpressionLogger
import app.productlog.ProductDetailLogPresenter as ProductDetailLogService // the detail screen's log presenter (the v2 log service's listed twin)

internal class UndiscoveredImpressionLoggerProvider(
    private val lifecycleOwner: LifecycleOwner,
    private val logService: ProductDetailLogService
) : Function0<ImpressionLogger> {
    /**
     * Without logOnce, impressions can repeat; the event is built with a fixed argument of 0.
     */
    override fun invoke() = ImpressionLogger(
        lifecycleOwner.lifecycle,
        logService.buildWeldaTroImpression(0) // the undiscovered-recommend ad impression, page_position = page + 1
    )
}
