package kr.zalnobex.me.idus.presentation.product.detail.log

import androidx.lifecycle.LifecycleOwner
import impression.ImpressionLogger

internal class UndiscoveredImpressionLoggerProvider(
    private val lifecycleOwner: LifecycleOwner,
    private val logService: ProductDetailLogService
) : Function0<ImpressionLogger> {
    /**
     * Without logOnce, impressions can repeat; the event is built with a fixed argument of 0.
     */
    override fun invoke() = ImpressionLogger(
        lifecycleOwner.lifecycle,
        logService.undiscoveredLogEvent(0)
    )
}
