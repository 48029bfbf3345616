/*
 * Hands out one of two composable content lambdas chosen by caseIndex, each casting the three
 * untyped arguments when the lambda is composed. Case 0 gives AnimatedVisibilityScope content that
 * draws a rounded, shadowed welcome banner from text styles, a title and an image URL. Every other
 * index gives FlowRowScope content that draws one chip per answer of a survey question. Because
 * the casts sit inside the lambdas, a wrong argument type throws a ClassCastException during
 * composition, not at the call.
 */
package app.review.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import image.NetworkImage
import app.common.style.AppTextStyles
import app.filter.SurveyAnswer
import app.review.question.SurveyQuestion
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.component.LottieIcon
import kr.zalnobex.me.idus.presentation.review.write.compose.GiftOptionChip

/**
 * The result is typed Any, so the caller must cast it back to the scope lambda of the case it
 * asked for; 0 selects the banner and any other value, negative ones included, selects the chips.
 */
fun ComposeLambda(
    caseIndex: Int,
    first: Any?,
    second: Any?,
    third: Any?,
): Any = when (caseIndex) {
    0 -> {
        // Welcome banner shown inside an AnimatedVisibility
        val content: @Composable AnimatedVisibilityScope.() -> Unit = {
            val textStyles = first as AppTextStyles
            val title = second as String
            val imageUrl = third as String

            Box(
                modifier = Modifier
                    .shadow(
                        elevation = 4.dp,
                        shape = RoundedCornerShape(100.dp),
                        ambientColor = Color.Black.copy(alpha = 0.2f),
                        spotColor = Color.Black.copy(alpha = 0.2f),
                    )
                    .background(
                        color = colorResource(R.color.gray_scale01),
                        shape = RoundedCornerShape(100.dp),
                    )
                    .padding(horizontal = 12.dp, vertical = 7.dp)
            ) {
                // Items are spaced 4.dp apart and centred vertically, so the icon, the texts and
                // the optional image line up inside one pill.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LottieIcon(R.raw.welcome, 28f)
                    Text(
                        text = title,
                        color = Color.DarkGray,
                        style = textStyles.labelStyle,
                    )
                    // With an empty URL the image is left out entirely and spacedBy adds no gap
                    // for it, so the title runs straight into the suffix text.
                    if (imageUrl.isNotEmpty()) {
                        NetworkImage(
                            imageUrl,
                            Modifier.size(18.dp),
                            ContentScale.FillHeight,
                            contentDescription = null,
                        )
                    }
                    Text(
                        text = stringResource(R.string.welcome_message_suffix),
                        color = Color.DarkGray,
                        style = textStyles.labelStyle,
                    )
                }
            }
        }
        // The lambda is returned, not invoked; nothing is drawn until the caller places it in its
        // AnimatedVisibility.
        content
    }
    else -> {
        // Survey answer chips laid out in a FlowRow
        val content: @Composable FlowRowScope.() -> Unit = {
            val question = first as SurveyQuestion
            @Suppress("UNCHECKED_CAST")
            val onSurveyAnswerItemClick = second as (SurveyAnswer) -> Unit
            val answerState = third

            question.answers.forEach { answer ->
                val selectedState = answer.selected.collectAsState()
                // Each answer's selected StateFlow is collected as state, so each chip follows its
                // own answer's selection; a click goes through the question, which gets the
                // answer, the untyped third argument and the callback.
                GiftOptionChip(
                    hashTag = answer.hashTag,
                    text = answer.text,
                    isSelected = selectedState.value,
                    onClick = { question.onAnswerClick(answer, answerState, onSurveyAnswerItemClick) },
                )
            }
        }
        content
    }
}
