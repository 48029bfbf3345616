/*
 * Groups thirteen optional list impression loggers, one per kind of interaction or screen part,
 * and each may be null. It also holds three maps that tie a template item to its own logger. The
 * maps start empty, and putting the same item again replaces its logger.
 */
package app.home.action

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker

class ImpressionLoggers(
    val exposureLogger: RecyclerImpressionTracker?,
    val clickLogger: RecyclerImpressionTracker?,
    val viewLogger: RecyclerImpressionTracker?,
    val scrollLogger: RecyclerImpressionTracker?,
    val refreshLogger: RecyclerImpressionTracker?,
    val bannerLogger: RecyclerImpressionTracker?,
    val sectionLogger: RecyclerImpressionTracker?,
    val footerLogger: RecyclerImpressionTracker?,
    val headerLogger: RecyclerImpressionTracker?,
    val tabLogger: RecyclerImpressionTracker?,
    val promotionLogger: RecyclerImpressionTracker?,
    val couponLogger: RecyclerImpressionTracker?,
    val searchLogger: RecyclerImpressionTracker?
) {
    /**
     * TemplateItem2 defines no equals or hashCode, so keys match by identity; two items with equal
     * fields get separate entries.
     */
    val exposureLoggerByItem = mutableMapOf<TemplateItem2, RecyclerImpressionTracker>()
    val clickLoggerByItem = mutableMapOf<TemplateItem2, RecyclerImpressionTracker>()
    val tabLoggerByItem = mutableMapOf<TemplateItem2, RecyclerImpressionTracker>()
}
