/*
 * Rotates a stamp benefit banner every 2.5 seconds while the lifecycle it is bound to is active.
 * onBind sets the state on the binding, draws the current banner and starts a coroutine loop that
 * advances currentIndex modulo bannerCount, sets currentBanner and redraws. bindLifecycle
 * registers the holder as an observer, so pause and stop cancel the loop, resume starts it again
 * and destroy cancels the scope. The rolling flag keeps a second loop from starting and is cleared
 * when the job ends.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.stamp

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.stamp.banner.ImpressionItemState
import app.stamp.banner.StampBannerData
import app.binding2.IconTextBinding4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.list2.LifecycleBoundView
import app.home.realtime.BaseViewHolder

class StampRollingBannerViewHolder(view: View) : BaseViewHolder(view), LifecycleBoundView, DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; the Main dispatcher keeps
     * binding writes on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var rollingJob: Job? = null
    private var boundLifecycle: Lifecycle? = null

    // As a LifecycleBoundView the holder's lifecycle is the one it was bound to last.
    override val lifecycle: Lifecycle
        get() = boundLifecycle!!
    private var rolling = false
    private var bannerState: ImpressionItemState? = null

    override fun onBind(position: Int, item: Any) {
        (item as ImpressionItemState).apply state@{
            (binding as IconTextBinding4?)?.apply {
                // Only a new state is drawn at once; the same state just refreshes the stored
                // reference.
                if (viewModel != this@state) {
                    setViewModel(this@state)
                    bannerState = this@state

                    // No rebind is requested here because setViewModel has just run.
                    updateBanner(currentBanner.get(), false)
                } else {
                    bannerState = this@state
                }

                if (!rolling) {
                    startRolling()
                }
                executePendingBindings()
            }
        }
    }

    override fun bindLifecycle(lifecycle: Lifecycle) {
        // Releasing first ensures the holder observes at most one lifecycle at a time.
        release()
        this.boundLifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    override fun release() {
        boundLifecycle?.removeObserver(this)
        boundLifecycle = null
    }

    /**
     * Resume restarts only once a state has been bound; startRolling itself ignores repeat calls.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (bannerState != null) {
            startRolling()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        stopRollingInternal()
    }

    override fun onStop(owner: LifecycleOwner) {
        stopRollingInternal()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopRollingInternal()
        // After this the scope accepts no new loops, so the holder cannot roll again.
        scope.cancel()
        release()
    }

    fun startRolling() {
        (binding as IconTextBinding4?)?.let {
            val vm = it.viewModel ?: return
            // A single banner never rotates, and a running loop is never doubled.
            if (!vm.hasMultipleBanners || rolling) return
            rolling = true
            rollingJob = scope.launch {
                try {
                    while (rolling) {
                        delay(2500)
                        if (rolling) {
                            // With bannerCount 3, index 2 wraps to 0.
                            vm.currentIndex.set((vm.currentIndex.get() + 1) % vm.bannerCount)
                            vm.currentBanner.set(vm.container.banners.get(vm.currentIndex.get()))

                            updateBanner(vm.currentBanner.get(), true)
                        }
                    }
                } finally {
                    // Runs on cancel or failure too, so a later startRolling can launch a fresh
                    // loop.
                    rolling = false
                }
            }
        }
    }

    /** Set by the detail screen's lifecycle actions: whether the screen is paused, stopped or gone. */
    var isActivityPaused = false

    /** The rolling set-up: the bound banner state; null while no banner was bound, so there is nothing to roll. */
    val delayTimer: ImpressionItemState?
        get() = bannerState

    /** Stops the rolling loop (the holder scrolled off or the screen paused); startRolling starts it again. */
    fun stopRolling() {
        stopRollingInternal()
    }

    private fun stopRollingInternal() {
        rolling = false
        rollingJob?.cancel()
        rollingJob = null
    }

    fun updateBanner(itemState: StampBannerData?, requestUpdate: Boolean) {
        itemState?.let { item ->
            (binding as IconTextBinding4?)?.let {
                // A timed change rebinds the state so bound fields follow the new banner; colour
                // and text are then set directly.
                if (requestUpdate) {
                    it.setViewModel(bannerState)
                    it.executePendingBindings()
                }

                it.rootLayout.setBackgroundColor(item.bgColor)
                it.titleText.text = item.benefitText
            }
        }
    }
}
