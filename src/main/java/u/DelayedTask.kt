package u

import kr.zalnobex.me.idus.presentation.main.views.MainActivity

/**
 * Runs after the main screen's layout pass following a tab change ([kind] 3): the app bar, whose
 * scroll flags were just reset, is shown fully expanded on the new tab.
 */
class DelayedTask(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        val activity = target as MainActivity
        if (!activity.isDestroyed) {
            activity.binding.appBar.setExpanded(true, false)
        }
    }
}
