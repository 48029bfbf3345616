package pointsendevent

import app.result5.UiEvent
import logevent.LogEvent
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType

/**
 * Click events of the gift point send screen, posted to its view model (gift.send.BrireToSendViewModel) and logged by
 * its log observer (app.lifecycle.PointSendViewModel) on the point_send page.
 */
sealed class PointSendEvent : UiEvent(), LogEvent {

    /** The contacts check of the contacts permission card was tapped. */
    object ContactsCheckClick : PointSendEvent()

    /** The point check was tapped. */
    object PointCheckClick : PointSendEvent()

    /** A share channel [shareSendType] was chosen in the send popup for [sendData]. */
    class SendClick(val sendData: SendData, val shareSendType: ShareSendType) : PointSendEvent()

    /** The guide banner was tapped; [deeplinkUri] is the banner's link. */
    class GuideBannerClick(val deeplinkUri: String) : PointSendEvent()

    /** The send that the popup confirms: the [point] being sent. */
    class SendData(val point: SendPoint)

    /** A point [amount] (points are whole numbers on this screen). */
    class SendPoint(val amount: Int)
}
