/*
 * Lists the playback speeds in ascending order, each with its icon. next() cycles through them and
 * wraps from the fastest back to the slowest.
 */
package kr.jalveren.clazz.online.client.ui.player.enum_

import androidx.annotation.DrawableRes
import kr.zalnobex.me.idus.R

enum class PlaySpeed(val speed: Float, @DrawableRes val resId: Int) {
    X_0_5(0.5f, R.drawable.ic_icon_speed_0_5_x),
    X_1(1f, R.drawable.ic_icon_speed_1_x),
    X_1_5(1.5f, R.drawable.ic_icon_speed_1_5_x),
    X_2(2f, R.drawable.ic_icon_speed_2_x),
    ;

    fun next(): PlaySpeed {
        val values = PlaySpeed.values()
        // For example, X_2 has ordinal 3, so (3 + 1) % 4 = 0 gives X_0_5.
        return values[(ordinal + 1) % values.size]
    }
}
