/*
 * Auto-advances a ViewPager2 banner while a lifecycle is resumed. The handler starts observing its
 * lifecycle as soon as it is built. On resume it starts a loop in the given scope that moves the
 * pager forward every three seconds. On pause it cancels that loop, and on destroy it drops the
 * pager and stops observing. viewPager must be assigned for the loop to move anything.
 */
package kr.zalnobex.me.idus.v2.presentation.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class BannerAutoScrollHandler(
    scope: LifecycleCoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventObserver {

    /** A handler that runs in [lifecycle]'s own coroutine scope (a view's lifecycle, for a pager in a fragment's view). */
    constructor(lifecycle: Lifecycle) : this(lifecycle.coroutineScope, lifecycle)

    val scope: LifecycleCoroutineScope = scope
    val lifecycle: Lifecycle = lifecycle

    var viewPager: ViewPager2? = null
    /**
     * Holds only the latest loop: each resume replaces it and each pause cancels it, so loops do
     * not pile up across resume cycles.
     */
    var job: Job? = null

    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Moves to the next banner page after a short delay
                job = scope.launchWhenResumed {
                    // launchWhenResumed suspends this block while the lifecycle is below resumed,
                    // and the loop ends only by cancellation.
                    while (true) {
                        delay(3000)
                        viewPager?.let {
                            // Steps forward one page with smooth scrolling and never wraps back;
                            // for example, from page 4 it requests page 5.
                            it.setCurrentItem(it.currentItem + 1, true)
                        }
                    }
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                job?.cancel(null)
            }
            Lifecycle.Event.ON_DESTROY -> {
                viewPager = null
                lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }

    var autoScrollJob: Job? = null
}
