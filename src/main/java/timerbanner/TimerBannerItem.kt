package timerbanner

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean

/**
 * A timer banner row of the product detail list: shown once the screen is resumed
 * (ProductDetailActivity.showLikeState), its countdown started when the banner has its timer on.
 */
interface TimerBannerItem {
    /** Whether the banner is shown. */
    val isShown: ObservableBoolean

    /** Whether the banner counts down. */
    val isTimerEnabled: Boolean

    /** The banner's countdown. */
    val timer: CountDownTimer
}
