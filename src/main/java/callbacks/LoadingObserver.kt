package callbacks

import androidx.lifecycle.Observer
import base.BaseFragment

/** Shows the screen's loading state while its view model loads. [kind] is the observer's slot in its screen. */
class LoadingObserver(val kind: Int, private val fragment: BaseFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.showLoading(value == true)
    }
}
