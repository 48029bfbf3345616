/*
 * Cycles showroom images once a second while the owning lifecycle is resumed. The handler
 * registers itself as an observer when it is built. ON_RESUME starts the loop in the given scope,
 * ON_PAUSE stops it, and ON_DESTROY empties the shared showrooms list and unregisters. Callers
 * fill showrooms, and the loop changes each item's image index and visibility flag in place.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.item.showroom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util3.isTrue
import app.util3.toggle
import app.logging2.logException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import home.showroom.adapter.ShowroomItem

class AutoImageChangeHandler(
    private val scope: LifecycleCoroutineScope,
    private val lifecycle: Lifecycle
) : LifecycleEventObserver {

    /**
     * Loop condition; clearing it on pause ends the while loop even before the cancel takes
     * effect.
     */
    private var resumed = false
    private var imageChangeJob: Job? = null

    /**
     * Filled by callers and read on every tick; items with one image or fewer are left alone.
     */
    val showrooms = arrayListOf<ShowroomItem>()

    init {
        // Registering here lets lifecycle events arrive without extra wiring; the matching removal
        // happens on ON_DESTROY.
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                // Every second, shows each showroom's next image, alternating between its two image slots
                imageChangeJob = scope.launchWhenResumed {
                    while (resumed) {
                        delay(1_000)
                        showrooms.forEach {
                            if (it.imageCount > 1) {
                                try {
                                    // Wraps the index into range before reading, so a count that
                                    // changed between ticks is tolerated; e.g. index 3 with 3
                                    // images reads slot 0.
                                    it.imageIndex %= it.imageCount
                                    val targetImageUrl = it.imageUrls[it.imageIndex]
                                    (if (it.isFirstImageVisible.isTrue()) it.firstImageUrl else it.secondImageUrl).i(targetImageUrl)
                                    // Advanced after use and may briefly equal imageCount; the
                                    // modulo on the next tick wraps it.
                                    it.imageIndex++
                                    it.isFirstImageVisible.toggle()
                                } catch (e: Exception) {
                                    // A failing item is logged and skipped, and the loop goes on
                                    // with the remaining showrooms.
                                    e.logException()
                                }
                            }
                        }
                    }
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                resumed = false
                // The old job reference stays; the next ON_RESUME replaces it with a new job.
                imageChangeJob?.cancel()
            }
            Lifecycle.Event.ON_DESTROY -> {
                showrooms.clear()
                lifecycle.removeObserver(this)
            }
            else -> {
            }
        }
    }
}
