/*
 * Cycles the images of showroom items in a list: the handler registers itself on the lifecycle
 * when constructed, and callers fill the public items list. On resume it launches a coroutine
 * that, once a second, moves each item with more than one image to its next URL, writing it
 * alternately into one of two image fields. Pause clears the resumed flag and cancels the job, and
 * destroy empties the list and unregisters the handler.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.showroom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import home.discovery.adapter.BriveLorItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.logging2.AppLog
import app.util3.isTrue
import app.util3.toggle

class AutoImageChangeHandler(
    private val scope: LifecycleCoroutineScope,
    private val lifecycle: Lifecycle,
) : LifecycleEventObserver {
    /**
     * Loop condition for the running job; pause sets it false so the loop stops.
     */
    private var resumed = false
    private var job: Job? = null
    val items = ArrayList<BriveLorItem>()

    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                // Each resume starts a new job, and the following pause cancels it.
                job = launchAutoImageChangeJob()
            }
            Lifecycle.Event.ON_PAUSE -> {
                resumed = false
                job?.cancel()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Clearing drops the item references before the handler detaches itself.
                items.clear()
                lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    private fun launchAutoImageChangeJob(): Job = scope.launchWhenResumed {
        while (resumed) {
            // The delay comes first, so the current image stays up for a full second; it is also
            // where a cancelled job stops.
            delay(1000L)

            items.forEach { item ->
                val isInverted = item.selected
                val size = item.imageCount

                // Items with zero or one image are never changed.
                if (size > 1) {
                    try {
                        // The index wraps around: pageIndex 3 with 3 images becomes 0, so the
                        // images repeat in a cycle.
                        item.pageIndex %= size

                        val idx = item.pageIndex
                        val imgUri = item.imageUrls[idx]

                        // The next image goes to whichever of the two image fields is not currently shown
                        if (isInverted.isTrue()) {
                            item.firstImage.set(imgUri)
                        } else {
                            item.imageUrlsState.set(imgUri)
                        }
                        item.pageIndex += 1
                        // Flipping the flag makes the next URL go to the other field.
                        isInverted.toggle()
                    } catch (e: Exception) {
                        // An error in one item is logged, and the loop goes on with the other
                        // items.
                        AppLog.logError(e)
                    }
                }
            }
        }
    }
}
