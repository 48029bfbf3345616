/*
 * Dispatches two-argument calls by kind. Kind 0 draws the mission three tips through the given
 * Composer. Kinds 1 to 4 read one property from the style value in p2 and ignore p1. Any other
 * kind combines a Boolean with a coroutine context element. Every kind casts its arguments without
 * checking them, so arguments of the wrong type throw ClassCastException.
 */
package app.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CopyableThreadContextElement
import kotlin.coroutines.CoroutineContext
import kr.zalnobex.me.idus.R

/**
 * Draws two check items 4 dp apart, inside padding of 12 dp above and 8 dp below; the first
 * highlights one bold phrase of its text and the second highlights two.
 */
private val missionThreeTips: @Composable () -> Unit = {
    Column(Modifier.padding(top = 12.dp, bottom = 8.dp)) {
        CheckItemWithHighlights(
            text = stringResource(R.string.trial_campaign_apply_mission3_tip1),
            highlights = listOf(stringResource(R.string.trial_campaign_apply_mission3_tip1_bold))
        )
        Spacer(Modifier.height(4.dp))
        CheckItemWithHighlights(
            text = stringResource(R.string.trial_campaign_apply_mission3_tip2),
            highlights = listOf(
                stringResource(R.string.trial_campaign_apply_mission3_tip2_bold1),
                stringResource(R.string.trial_campaign_apply_mission3_tip2_bold2)
            )
        )
    }
}

class SelroNorLambda(
    val kind: Int
) : Function2<Any?, Any?, Any?> {
 override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
    0 -> run {
        // A composable lambda is a (Composer, Int) function at runtime
        @Suppress("UNCHECKED_CAST")
        (missionThreeTips as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
    }
    1 -> (p2 as TextDecoration).mask
    2 -> run {
        val it = p2 as TextUnitType
        // Only Em and Sp yield a number, 0 and 1 respectively; every other unit type takes the
        // else branch.
        when (it) {
            TextUnitType.Em -> 0
            TextUnitType.Sp -> 1
            else -> false
        }
    }
    3 -> (p2 as LineHeightStyle.Alignment).topRatio
    4 -> (p2 as BaselineShift).multiplier
    else -> run {
        // Acts as one step of an accumulation over context elements: once p1 is true the result
        // stays true, and otherwise it turns true when this element is a
        // CopyableThreadContextElement.
        val it = p1 as Boolean
        val parentCont = p2 as CoroutineContext.Element
        it || parentCont is CopyableThreadContextElement<*>
    }
}

}
