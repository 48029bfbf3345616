/*
 * Ties banner auto-scroll to a lifecycle: it registers itself on construction, starts a delayed
 * move to the next page on resume, cancels it on pause, and on destroy drops the pager and
 * unregisters.
 */
package kr.zalnobex.me.idus.presentation.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class BannerAutoScrollHandler(
    val scope: LifecycleCoroutineScope,
    private val lifecycle: Lifecycle
) : LifecycleEventObserver {
    var viewPager: ViewPager2? = null

    /**
     * The page change callback reads and replaces this job too, so a cancel here stops whichever
     * move was scheduled last.
     */
    var autoScrollJob: Job? = null

    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // launchWhenResumed holds the body back whenever the lifecycle is below resumed,
                // so the page moves only while the screen is resumed.
                autoScrollJob = scope.launchWhenResumed {
                    delay(3000)

                    // Move on to the next banner page after the pause
                    viewPager?.currentItem?.let { viewPager?.setCurrentItem(it + 1, true) }
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                autoScrollJob?.cancel()
            }

            Lifecycle.Event.ON_DESTROY -> {
                viewPager = null

                lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }
}
