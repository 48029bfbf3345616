/*
 * Supplies a fresh list impression logger on every invocation, bound to the owner's lifecycle and
 * given an impression log that the recommendation log service creates.
 */
package kr.zalnobex.me.idus.presentation.recommendation.log

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger

import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.v2.presentation.recommendation.log.RecommendationLogService

class ListImpressionLoggerFactory(
    private val service: RecommendationLogService,
    private val owner: LifecycleOwner,
) : () -> ImpressionLogger {
    override fun invoke() = ImpressionLogger(owner.lifecycle, service.createImpressionLog())
}
