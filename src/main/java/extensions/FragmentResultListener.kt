package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Registers [listener] for the fragment's view results: it is called with the view's lifecycle
 * owner each time the fragment gets a view (its first view, and again when the view is rebuilt),
 * for as long as the fragment lives. A screen that requests its data in [listener] (the discovery
 * tab asks for its tab menu) so requests it once it has a view to show the answer in.
 */
fun Fragment.registerResultListener(listener: (Any?) -> Any?) {
    viewLifecycleOwnerLiveData.observe(this, Observer<LifecycleOwner?> { owner ->
        if (owner != null) {
            listener(owner)
        }
    })
}
