package app.gift.occasion.event

import app.result5.BaseState
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import viewstate.ItemState

/**
 * States the gift occasion page's result handler (app.dispatch8.DispatchLambda kind 0) posts on
 * app.dispatch8.PointViewModel's state stream after a page load.
 */
sealed class CalleRelEvent : BaseState() {
    /** The occasion's target chips of the loaded page (also kept in the view model's tag selection). */
    class Targets(val targets: List<ItemState>) : CalleRelEvent()

    /** One theme row's impression logger, to be attached to that row's list. */
    class Impression(val tracker: ListImpressionLogger) : CalleRelEvent()

    /** The whole list of rows (themes, banner, load-more row) after the load. */
    class Items(val items: List<Any>) : CalleRelEvent()
}
