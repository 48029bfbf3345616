package keywordheader

import app.event3.EntityEventListener

/**
 * Header of a survey step: its [title] and [subtitle], the label of the next button and the view
 * model the header's buttons report to.
 */
class HeaderState(
    val title: String,
    val subtitle: String,
    val nextButtonText: String,
    val eventNotifier: EntityEventListener
)
