package callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

/**
 * Opens the log-in screen when the view model asks a guest to sign in (a mark that needs an account was tapped).
 * [kind] is the observer's slot in its screen.
 */
class ShowEventObserver(val kind: Int, private val fragment: Fragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != true) return
        val context = fragment.context ?: return
        LogInActivity.start(context, null)
    }
}
