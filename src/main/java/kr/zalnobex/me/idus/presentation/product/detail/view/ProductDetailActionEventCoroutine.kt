package kr.zalnobex.me.idus.presentation.product.detail.view

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timerbanner.TimerBannerItem

/**
 * 화면이 RESUMED 상태가 되면 타이머 배너를 표시.
 */
fun ProductDetailActivity.runWhenResumed(): Job = lifecycleScope.launch {
    // This waits until the lifecycle reaches RESUMED, so the banner is never started while the
    // screen is hidden.
    lifecycle.withResumed {
        showLikeState()
    }
}

/**
 * 타이머 배너를 표시하고, 타이머가 켜져 있으면 타이머 시작.
 */
fun ProductDetailActivity.showLikeState() {
    (adapter.items.firstOrNull { it is TimerBannerItem } as? TimerBannerItem)?.let {
        // The banner is always marked shown. Its timer starts only when the timer is enabled.
        val isShown = it.isShown
        isShown.set(true)
        if (it.isTimerEnabled) {
            isShown.set(true)
            it.timer.start()
        }
    }
}
