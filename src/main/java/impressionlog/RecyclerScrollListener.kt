package impressionlog

import androidx.recyclerview.widget.RecyclerView
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger

/** Logs the items that came into view after each scroll of the list. */
class RecyclerScrollListener(private val logger: ListImpressionLogger) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        logger.logVisibleImpressions()
    }
}
