package item.binding

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import ui.coupon.limited.DaltaRaViewTypeSource
import app.event3.EntityEventListener
import app.model.DateFormatter

class ItemState(
    val isPriority: Boolean,
    val title: String,
    val subtitle: String,
    val badge: String,
    val progress: Int,
    progressValue: Int,
    val durationMillis: Long,
    val code: String,
    val label: String,
    val status: EntityEventListener
) : DaltaRaViewTypeSource {
    val progressValue = ObservableInt(progressValue)
    val timeText = ObservableField("")
    val remainingValue = ObservableInt(0)

    fun updateRemainingTime(remainingMillis: Long) {
        // The formatted countdown rounds up, so a partial second still shows as remaining.
        // The callers hand whole seconds (the info's remain_timer, the countdown's ticks divided by 1000), and the
        // formatter takes milliseconds.
        timeText.set(DateFormatter.format(remainingMillis * 1000, roundDown = false))
        // 남은 비율을 0..10000 범위로 환산
        val progressValue =
            10000 - (remainingMillis.toDouble() / durationMillis * 10000).toInt()
        remainingValue.set(progressValue)
    }

    override val viewType: Int get() = toDaltaRaListViewType(this).ordinal
}
