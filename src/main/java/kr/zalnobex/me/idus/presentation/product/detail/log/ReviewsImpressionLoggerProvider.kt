/*
 * Builds a new ImpressionLogger on each call, tied to the owner's lifecycle and the service's
 * reviews log event, with logOnce set to true.
 */
package kr.zalnobex.me.idus.presentation.product.detail.log

import androidx.lifecycle.LifecycleOwner
import impression.ImpressionLogger
import kr.zalnobex.me.idus.v2.presentation.product.detail.log.ProductDetailLogService

internal class ReviewsImpressionLoggerProvider(
    private val lifecycleOwner: LifecycleOwner,
    private val logService: ProductDetailLogService
) : Function0<ImpressionLogger> {
    override fun invoke() = ImpressionLogger(
        lifecycleOwner.lifecycle,
        logService.reviewsLogEvent(),
        logOnce = true
    )
}
