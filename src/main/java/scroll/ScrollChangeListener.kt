package scroll

import android.view.View
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity

/**
 * Fades the toolbar title of the talk detail screen in while the article scrolls: hidden at the
 * top, fully shown once the scroll reaches the activity's toolbar offset.
 */
class ScrollChangeListener(private val activity: TelriRoActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val offset = activity.toolbarOffset
        activity.binding.messageText.alpha =
            if (offset <= 0) 1f else (scrollY.toFloat() / offset).coerceIn(0f, 1f)
    }
}
