package fu

import androidx.databinding.ObservableBoolean

/**
 * A list's trailing retry item: [getChecked] is true while the last page request has failed and
 * the retry button shows; [onClick] asks the list's view model to load again.
 */
interface InfoData {

    fun onClick()

    fun getChecked(): ObservableBoolean
}
