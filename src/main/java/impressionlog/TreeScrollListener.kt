package impressionlog

import android.view.ViewTreeObserver
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger

/** Logs the items that came into view when a parent of the list scrolls. */
class TreeScrollListener(private val logger: ListImpressionLogger) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        logger.logVisibleImpressions()
    }
}
