/*
 * Shows a welcome modal chosen by loyalty type, keeps it up for about 3.4 seconds, fades it out
 * and then calls onDone. One effect toggles the visibility flag, and a second effect, keyed on
 * that flag, reports completion.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.core.LinearOutSlowInEasing
import kotlinx.coroutines.delay
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.loyalty.LoyalType
import theme.LocalAppColors

@Composable
fun WelcomeMessage(
    loyaltyType: LoyalType,
    name: String,
    modifier: Modifier = Modifier,
    onDone: () -> Unit,
) {
    val colors = LocalAppColors.current
    var isVisible by remember { mutableStateOf(false) }

    // Only the two listed loyalty types get a greeting, and any other type shows the modal with an
    // empty greeting.
    val greeting = when (loyaltyType) {
        LoyalType.LOYAL_POTENTIAL -> stringResource(R.string.welcome_message_greeting_potential)
        LoyalType.LOYAL_PATRON -> stringResource(R.string.welcome_message_greeting_patron)
        else -> ""
    }

    LaunchedEffect(Unit) {
        isVisible = true
        // onDone fires about 3400 + 300 = 3700 ms after first composition, and the 800 ms enter
        // fade plays within the 3400 ms.
        delay(3400)
        isVisible = false
    }

    // Once hidden, wait for the exit animation before reporting completion
    LaunchedEffect(isVisible) {
        // This effect also starts on first composition with false, but the flip to true restarts
        // it and cancels that pending wait.
        if (!isVisible) {
            delay(300)
            onDone()
        }
    }

    // The modal enters from one fifth of its height below, so a 200 px modal starts 40 px down,
    // and the 300 ms exit fade matches the delay above.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(tween(800)) + slideInVertically(
            initialOffsetY = { it / 5 },
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessLow,
            ),
        ),
        exit = fadeOut(tween(300, easing = LinearOutSlowInEasing)),
    ) {
        WelcomeModal(
            greeting = greeting,
            name = name,
            colors = colors,
        )
    }
}
