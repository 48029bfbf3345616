/*
 * Controls an event banner hosted in a FrameLayout. dismiss empties the container, calls
 * setInvisible(true) on it and cancels any timer, logging failures instead of rethrowing them.
 */
package eventbanner

import android.view.Gravity
import android.widget.FrameLayout

import app.binding2.ImageOnlyBinding4
import app.bindings.CountDownTimerCompat
import kr.zalnobex.me.idus.api.model.event.EventInfo
import app.logging2.AppLog
import app.util3.setInvisible

class EventBannerController(
  val container: FrameLayout,
  val eventInfo: EventInfo,
) {

  /**
   * Three start-aligned gravities: top, vertical center and bottom.
   */
  val gravities =
    listOf(
      Gravity.START or Gravity.TOP,
      Gravity.START or Gravity.CENTER_VERTICAL,
      Gravity.START or Gravity.BOTTOM,
    )
  var bannerHelper: ImageOnlyBinding4? = null
  var timer: CountDownTimerCompat? = null

  fun dismiss() {
    try {

      container.removeAllViews()
      container.setInvisible(true)
      timer?.cancel()
    } catch (e: Exception) {
      AppLog.logError(e)
    }
  }
}
