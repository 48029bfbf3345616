/*
 * Routes two-argument calls by kind. Kind 0 draws a back arrow icon tinted gray_333 through the
 * given Composer. Kind 1 splits a TextGeometricTransform into two values, and kind 2 pairs an
 * Items with a list in SendBrireToData. Any other kind compares two DiffItems.
 */
package app.callbacks

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextGeometricTransform
import diff.DiffItem
import brireto.SendBrireToData
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.R

private val backArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back),
        contentDescription = null,
        tint = colorResource(R.color.gray_333)
    )
}

class SelroNorFunctions(
    val kind: Int
) : Function2<Any?, Any?, Any?> {
 override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
    0 -> run {
        // A composable lambda is a (Composer, Int) function at runtime
        @Suppress("UNCHECKED_CAST")
        (backArrowIcon as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
    }
    1 -> run {
        val it = p2 as TextGeometricTransform
        // Returns scaleX before skewX, so a transform with scale 1.5 and skew 0.2 gives [1.5,
        // 0.2]; p1 is not read.
        arrayListOf(it.scaleX, it.skewX)
    }
    2 -> run {
        val it = p1 as Items<*>
        val it1 = p2 as List<*>
        SendBrireToData(it, it1)
    }
    else -> run {
        val it = p1 as DiffItem
        val it1 = p2 as DiffItem
        // Two items match only when both their keys and their values are equal.
        it.key == it1.key && it.value == it1.value
    }
}

}
