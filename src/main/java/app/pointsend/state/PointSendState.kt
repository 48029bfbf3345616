/*
 * Closed set of point-send screen states. It has four stateless objects, a Failure carrying a
 * message, a Content wrapping one AddressState, and an Items2 holding an untyped list.
 */
package app.pointsend.state

import app.address.AddressState
import app.result5.BaseState

sealed class PointSendState : BaseState() {

    object Idle : PointSendState()

    object Loading : PointSendState()

    object Refreshing : PointSendState()

    object Empty : PointSendState()

    class Failure(val message: String) : PointSendState()

    class Content(val item: AddressState) : PointSendState()

    class Items2(val list: ArrayList<*>) : PointSendState()

}
