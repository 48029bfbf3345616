package pq

import android.widget.Toast
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import nq.MainActionEvent

/**
 * Events the main screen posts to its view model (back handling): back on home leaves the app
 * when pressed twice within [EXIT_INTERVAL_MS], back elsewhere returns to the home tab.
 */
class MainEventObserver(private val activity: MainActivity) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        when (val event = value.getContentIfNotHandled()) {
            is MainActionEvent.Exit -> {
                val now = System.currentTimeMillis()
                if (now - activity.lastBackPressTime < EXIT_INTERVAL_MS) {
                    activity.finish()
                } else {
                    activity.lastBackPressTime = now
                    Toast.makeText(activity, R.string.main_back_press_exit, Toast.LENGTH_SHORT).show()
                }
            }
            is MainActionEvent.GoHome -> activity.navigateToTab(event.menuViewType.id, null)
            else -> Unit
        }
    }

    companion object {
        const val EXIT_INTERVAL_MS = 2000L
    }
}
