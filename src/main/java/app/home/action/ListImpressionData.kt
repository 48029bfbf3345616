/*
 * Bundles a list impression logger with its JSON log payloads, an optional exposure event and an
 * enabled flag.
 */
package app.home.action

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import org.json.JSONObject

class ListImpressionData(
    val listImpressionLogger: RecyclerImpressionTracker,
    val impressionLogData: List<JSONObject>,
    val exposureTracker: KinesisEvent?,
    val enabled: Boolean
)
