package kr.zalnobex.me.idus.presentation.product.detail.log

import androidx.lifecycle.LifecycleOwner
import impression.ImpressionLogger
import kr.zalnobex.me.idus.v2.presentation.product.detail.log.ProductDetailLogService

internal class UndiscoveredImpressionLoggerProvider(
    private val lifecycleOwner: LifecycleOwner,
    private val logService: ProductDetailLogService
) : Function0<ImpressionLogger> {
    /**
     * Without logOnce, impressions can repeat; the event is built with a fixed argument of 0.
     */
    override fun invoke() = ImpressionLogger(
        lifecycleOwner.lifecycle,
        logService.buildUndiscoveredImpression(0)
    )
}
