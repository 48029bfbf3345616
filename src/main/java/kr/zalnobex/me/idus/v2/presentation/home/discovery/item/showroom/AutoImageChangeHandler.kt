/*
 * Rotates showroom images every second while a lifecycle is resumed, writing each item's next URL
 * alternately into its first or second image slot. The handler registers itself as an observer
 * when it is constructed. ON_RESUME starts a coroutine in the lifecycle scope, ON_PAUSE stops it,
 * and ON_DESTROY empties the items list and unregisters. Callers fill items directly, and the loop
 * reads and changes each item's index and slot flag in place.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.item.showroom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import reporter.ErrorReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util3.isTrue
import app.util3.toggle
import home.showroom.adapter.ShowroomItem

class AutoImageChangeHandler(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val lifecycle: Lifecycle,
) : LifecycleEventObserver {

    /**
     * Held so that ON_PAUSE can cancel the rotation loop.
     */
    private var imageChangeJob: Job? = null
    val items = ArrayList<ShowroomItem>()
    /**
     * Set on resume and cleared on pause; the loop exits after a pass once it reads false.
     */
    private var running = false

    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    }

    private fun onResume() {
        running = true
        imageChangeJob = lifecycleScope.launch {
            if (running.not()) return@launch
            // The first change comes one second after resume.
            delay(1000)
            while (true) {
                items.forEach { showroomItem ->
                    val isFirst = showroomItem.showingFirst
                    // Only items with more than one image rotate
                    showroomItem.imageUrlSize.takeIf { it > 1 }?.let { urlSize ->
                        try {
                            // Wraps the index back into range so the rotation cycles; with 3 URLs,
                            // an index of 3 becomes 0.
                            showroomItem.imageIndex %= urlSize
                            val nextUrl = showroomItem.imageUrls[showroomItem.imageIndex]

                            // Slots are written alternately, chosen by the flag read at the start
                            // of this item's turn.
                            if (isFirst.isTrue()) {
                                showroomItem.firstImage.set(nextUrl)
                            } else {
                                showroomItem.secondImage.set(nextUrl)
                            }
                            showroomItem.imageIndex++
                            isFirst.toggle()
                        } catch (e: Exception) {
                            // A failure on one item is reported, and the loop goes on to the next
                            // item.
                            ErrorReporter.report(e)
                        }
                    }
                }
                if (running.not()) break
                delay(1000)
            }
        }
    }

    private fun onPause() {
        running = false
        imageChangeJob?.cancel()
    }

    private fun onDestroy() {
        items.clear()
        lifecycle.removeObserver(this)
    }
}
