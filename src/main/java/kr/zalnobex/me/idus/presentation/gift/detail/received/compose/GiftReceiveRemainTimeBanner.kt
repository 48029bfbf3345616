/*
 * Draws a one-line black bar that counts down to the gift's acceptance deadline and refreshes once
 * a second. Each value from the flow is turned into an end time on the wall clock. A local state
 * holds the milliseconds left, and a launched effect rewrites it from that end time until it
 * reaches zero. At zero the bar is hidden and onFinish may be called.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.received.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import typography.AppTypography

import theme.ButtonThemeKey

import kr.zalnobex.me.idus.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

import java.util.concurrent.TimeUnit

@Composable
fun GiftReceiveRemainTimeBanner(
    modifier: Modifier = Modifier,
    receiveRemainTimeMillis: StateFlow<Long>,
    onFinish: () -> Unit,
) {
    val startMillis = receiveRemainTimeMillis.collectAsState().value
    // The end time is recomputed only when the flow emits a new value; for example, 90,000
    // collected at clock time T gives an end time of T + 90,000.
    val startTimeMillis = remember(startMillis) { System.currentTimeMillis() + startMillis }
    val timer = remember(startTimeMillis) {
        mutableLongStateOf(startTimeMillis - System.currentTimeMillis())
    }

    // The effect restarts whenever the end time changes. Each tick recomputes from the clock
    // instead of subtracting 1,000, so a late delay does not add up error. The value is clamped at
    // 0 before the loop ends.
    LaunchedEffect(startTimeMillis) {
        if (timer.longValue <= 0) return@LaunchedEffect
        while (true) {
            delay(1000)
            var remainTime = startTimeMillis - System.currentTimeMillis()
            if (remainTime < 0) remainTime = 0
            timer.longValue = remainTime
            if (timer.longValue <= 0) return@LaunchedEffect
        }
    }

    if (timer.longValue <= 0) {
        // onFinish fires only if the flow gave a positive value, so a deadline already at 0 or
        // below just hides the bar. It runs during composition, so any later recomposition at zero
        // calls it again.
        if (startMillis > 0) onFinish()
        return
    }

    // For 93,784,000 ms the parts are 1 day, 26 hours mod 24 = 2, 1,563 minutes mod 60 = 3 and
    // 93,784 seconds mod 60 = 4.
    val remainDays = TimeUnit.MILLISECONDS.toDays(timer.longValue)
    val remainHours = TimeUnit.MILLISECONDS.toHours(timer.longValue) % 24
    val remainMinutes = TimeUnit.MILLISECONDS.toMinutes(timer.longValue) % 60
    val remainSeconds = TimeUnit.MILLISECONDS.toSeconds(timer.longValue) % 60

    // Only the nonzero day, hour and minute parts appear, so the example shows 1, 2 and 3, each
    // with its unit string. Seconds appear only when all three are zero; for example, 45,000 ms
    // shows 45. Each part is bold orange, with a leading space when an earlier part was written.
    val remainTimeText = buildAnnotatedString {
        val remainTimeStyle = SpanStyle(color = colorResource(id = R.color.orange_500), fontWeight = FontWeight.Bold)
        if (remainDays > 0) {
            withStyle(remainTimeStyle) {
                append(remainDays.toString())
                append(stringResource(id = R.string.time_unit_day))
            }
        }
        if (remainHours > 0) {
            withStyle(remainTimeStyle) {
                if (remainDays > 0) append(" ")
                append(remainHours.toString())
                append(stringResource(id = R.string.time_unit_hour))
            }
        }
        if (remainMinutes > 0) {
            withStyle(remainTimeStyle) {
                if (remainDays > 0 || remainHours > 0) append(" ")
                append(remainMinutes.toString())
                append(stringResource(id = R.string.time_unit_minute))
            }
        }
        if (remainDays <= 0 && remainHours <= 0 && remainMinutes <= 0) {
            withStyle(remainTimeStyle) {
                append(remainSeconds.toString())
                append(stringResource(id = R.string.time_unit_second))
            }
        }
    }

    // The bar is a fixed 34 dp high. The prefix, the time and the suffix are kept to one line and
    // cut with an ellipsis if they are too long.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(34.dp)
            .background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.gift_acceptance_deadline_prefix))
                append(" ")
                append(remainTimeText)
                append(" ")
                append(stringResource(id = R.string.gift_acceptance_deadline_suffix))
            },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.resolve(
                ButtonThemeKey.local.current.buttonText.copy(color = Color.White)
            ),
        )
    }
}
