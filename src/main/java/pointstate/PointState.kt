package pointstate

import app.result5.BaseState

/** States of the gift card point screen. */
sealed class PointState : BaseState() {
    /** The [points] were loaded; they replace the list. */
    class Items(val points: List<Any>) : PointState()

    /** The gift card was registered. */
    object Done : PointState()
}
