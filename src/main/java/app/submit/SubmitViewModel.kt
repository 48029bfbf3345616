package app.submit

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

/**
 * View model of a form that is submitted once: [progress] shows the request running, and the
 * outcome is sent as a [app.submit.event.SubmitEvent.Result].
 */
open class SubmitViewModel : BaseEventViewModel() {
    val progress = Progress()

    /** Progress flags the layout binds to. */
    class Progress {
        val isLoading = ObservableBoolean(false)
    }
}
