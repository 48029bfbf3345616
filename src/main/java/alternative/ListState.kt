/*
 * Holds a list's title, subtitle and items, plus an impression tracker assigned after
 * construction.
 */
package alternative

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker

class ListState(
    val title: String = "",
    val subtitle: String = "",
    val items: List<Any> = emptyList()
) {

    var action: RecyclerImpressionTracker? = null

}
