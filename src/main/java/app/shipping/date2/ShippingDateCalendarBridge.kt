package app.shipping.date2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.presentation.common.shipping.CloseButton
import kr.zalnobex.me.idus.presentation.common.shipping.ShippingInfoBox

/**
 * The shipping date calendar's composables under names Java can call: their Dp / IntSize / Offset parameters give the
 * Kotlin functions mangled JVM names, so the restart lambdas (ShippingItemLambda, ShippingStateLambda) call these,
 * which take the raw values (dp as Float; IntSize and Offset as their packed Long) and call the composables.
 */
object ShippingDateCalendarBridge {

    @JvmStatic
    @Composable
    fun closeButton(colorRes: Int, contentDescription: String, padding: Float = 8f, size: Float = 24f, onClick: () -> Unit) =
        CloseButton(colorRes, contentDescription, padding.dp, size.dp, onClick)

    /** [iconSize]: width in the high 32 bits, height in the low; [iconPosition]: x and y float bits, the same way. */
    @JvmStatic
    @Composable
    fun shippingInfoBox(modifier: Modifier, iconSize: Long, iconPosition: Long, text: String, onClick: () -> Unit) =
        ShippingInfoBox(
            modifier,
            IntSize((iconSize shr 32).toInt(), iconSize.toInt()),
            Offset(Float.fromBits((iconPosition shr 32).toInt()), Float.fromBits(iconPosition.toInt())),
            text,
            onClick
        )
}
