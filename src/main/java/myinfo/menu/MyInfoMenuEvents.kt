package myinfo.menu

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Navigation requests of the My Info menu screen, carried out by the fragment: schemes (deep
 * links) to open, web pages (title and url) to show, logout, and actions that need a signed-in
 * user. Each request is delivered once, so a recreated view does not repeat it.
 */
class MyInfoMenuEvents {

    /** Schemes to open through the deep link handler. */
    val eventsLiveData = OneShotLiveData<String?>()

    private val webPages = OneShotLiveData<Pair<String?, String?>>()

    /** Logout requests. */
    val singleEvents = OneShotLiveData<Unit>()

    /** Actions to run once the user is known to be signed in; guests are sent to log in instead. */
    val loginEvents = OneShotLiveData<() -> Unit>()

    /** Web pages to open, as (title, url). */
    fun observableEvents(): LiveData<Pair<String?, String?>> = webPages

    fun openScheme(scheme: String?) = eventsLiveData.setValue(scheme)

    fun openWebView(title: String?, url: String?) = webPages.setValue(title to url)

    fun logout() = singleEvents.setValue(Unit)

    fun requireLogin(action: () -> Unit) = loginEvents.setValue(action)

    /**
     * A LiveData that hands each value to observers once: a value already delivered is not
     * replayed when an observer (re)attaches. Must be set on the main thread.
     */
    class OneShotLiveData<T> : MutableLiveData<T>() {
        private var pending = false

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending) {
                    pending = false
                    observer.onChanged(value)
                }
            }
        }

        override fun setValue(value: T) {
            pending = true
            super.setValue(value)
        }
    }
}
