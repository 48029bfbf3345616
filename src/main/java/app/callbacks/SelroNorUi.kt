package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import theme.AppColors
import app.model.DateFormatter
import java.util.Calendar

class SelroNorUi {
    companion object {
        init {
            // Runs once when the companion loads; the computed dates are discarded.
            computeCampaignDate(13)
            computeCampaignDate(20)
        }

        /**
         * Compiled body restated as source: the status line (scheduled, closed, or the remaining time with
         * the time itself in orange_500, the rest in gray_333, in the theme's body style), an 8dp gap and
         * a 3dp full-width progress bar in orange_500 on gray_e1 (round caps, no gap, no stop
         * indicator), pinned to 0 before the campaign starts and to 1 after it ends; the column is
         * padded 16dp horizontally and 8dp vertically.
         */
        @Composable
        @JvmStatic
        fun remainingTimeText(applyDeadlineAt: Long, remainingProgress: Float,
                              ended: Boolean, scheduled: Boolean,
                              modifier: Modifier) {
            val colors = AppColors.current
            val primaryColor = colorResource(R.color.orange_500)
            val textColor = colorResource(R.color.gray_333)
            val context = LocalContext.current
            // scheduled takes precedence over ended; only when both are false is the deadline
            // text shown.
            val statusText = if (scheduled) {
                buildAnnotatedString {
                    withStyle(SpanStyle(color = textColor)) { append(context.getString(R.string.trial_campaign_apply_cta_scheduled)) }
                }
            } else if (ended) {
                buildAnnotatedString {
                    withStyle(SpanStyle(color = textColor)) { append(context.getString(R.string.trial_campaign_apply_cta_closed)) }
                }
            } else {
                val timeString = DateFormatter.format(applyDeadlineAt, false)
                val templatedText = context.getString(R.string.trial_campaign_apply_remaining_format, timeString)
                // splitIndex locates the formatted time inside the localized template so only
                // that part is highlighted; the substrings assume the time text occurs in the
                // template.
                val splitIndex = templatedText.indexOf(timeString)
                buildAnnotatedString {
                    withStyle(SpanStyle(color = textColor)) { append(templatedText.substring(0, splitIndex)) }
                    // The remaining time itself is highlighted
                    withStyle(SpanStyle(color = primaryColor)) { append(timeString) }
                    withStyle(SpanStyle(color = textColor)) { append(templatedText.substring(splitIndex + timeString.length)) }
                }
            }
            // Progress is pinned to 0 before the campaign starts and to 1 after it ends.
            val progress = if (scheduled) 0.0f else if (ended) 1.0f else remainingProgress
            Column(
                modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = statusText, style = colors.bodyStyle)
                Spacer(Modifier.height(8.dp))
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth().height(3.dp),
                    color = primaryColor,
                    trackColor = colorResource(R.color.gray_e1),
                    strokeCap = StrokeCap.Round,
                    gapSize = 0.dp,
                    drawStopIndicator = {},
                )
            }
        }

        // Computes midnight of the given day in April 2026; the result is not kept
        @JvmStatic
        fun computeCampaignDate(day: Int) {
            Calendar.getInstance().apply {
                clear()
                set(2026, 3, day, 0, 0, 0)
            }.timeInMillis
        }
    }
}
