package eventbanner

import android.widget.Toast
import app.coupon.action.WebBridge

/** Shows the message that a web page's script sent, as a short toast over the bridge's screen. */
class AlertSucceedTask(private val bridge: WebBridge, private val message: String) : Runnable {

    override fun run() {
        Toast.makeText(bridge.activity, message, Toast.LENGTH_SHORT).show()
    }
}
