/*
 * Offers a run-once guard and a disposable bag. runOnce marks itself done only after its block
 * returns, so a throwing block runs again on the next call. onCreate resets the guard, and
 * onDestroy disposes all subscriptions.
 */
package app.recycler

import android.os.Bundle

abstract class BaseFragment : androidx.fragment.app.Fragment() {
    var hasRun: Boolean = false
    var wasStopped: Boolean = false
    val disposables =io.reactivex.disposables.CompositeDisposable()
    fun runOnce(block: () -> Unit) {
        if (!hasRun) {
            block()
            hasRun = true
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasRun = false
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
