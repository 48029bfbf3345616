/*
 * Builds Compose UI for a numbered list of three apply missions and for a check-marked line of
 * text with bold substrings. MissionItem draws a small numbered circle and a title, then places
 * caller content beside a thin vertical connector. LanteVikApplyMissions stacks three
 * MissionItems, filling the first two with content built from the done/submitting flags and the
 * event listener. It also reports the root-relative y of those two items through onFirst and
 * onSecond. CheckItemWithHighlights splits its text around the highlight positions it finds and
 * bolds each highlight.
 */
package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.R
import theme.LocalAppTypography

@Composable
fun MissionItem(
    index: Int,
    title: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalAppTypography.current
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(colorResource(id = R.color.gray_f5), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = index.toString(),
                    style = typography.label,
                    color = colorResource(id = R.color.gray_999)
                )
            }
            // The circle is 20dp wide and this spacer is 16dp, so the title starts 36dp from the
            // left edge; the second row repeats the same 20dp plus 16dp so the content lines up
            // under the title.
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = title,
                style = typography.title,
                color = colorResource(id = R.color.gray_333)
            )
        }
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the
        // connector column's fillMaxHeight stretches exactly along the content instead of to
        // whatever maximum height the parent allows.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            // Vertical connector line drawn beside the mission content
            Column(
                modifier = Modifier
                    .width(20.dp)
                    .padding(top = 7.dp)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives the line all height left after the 7dp top padding, so it
                // starts just below the circle's row and ends at the bottom of the content.
                Box(
                    modifier = Modifier
                        .width(2.dp)
                        .weight(1f)
                        .background(colorResource(id = R.color.gray_f5))
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                content()
            }
        }
    }
}

@Composable
fun LanteVikApplyMissions(
    applyDone: Boolean,
    firstApplyEditorSubmitting: Boolean,
    firstApplyEditorDone: Boolean,
    eventNotifier: EntityEventListener,
    modifier: Modifier = Modifier,
    onFirst: (Int) -> Unit = {},
    onSecond: (Int) -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth().padding(start=16.dp, top=40.dp, end=16.dp, bottom=32.dp)) {
        // onGloballyPositioned runs after layout each time the coordinates are available, so
        // onFirst can be called repeatedly; the y value is truncated, e.g. 412.7 becomes 412.
        MissionItem(
                index = 1,
                title = stringResource(id = R.string.trial_campaign_apply_mission1_title),
                content = {
                    ApplyMissionLambda(applyDone, eventNotifier).invoke(currentComposer, 0)
                },
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    onFirst(coordinates.positionInRoot().y.toInt())
                }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Same as the first item, but positions go to onSecond and the content takes the editor's
        // done and submitting flags.
        MissionItem(
                index = 2,
                title = stringResource(id = R.string.trial_campaign_apply_mission2_title),
                content = {
                    ApplyMission2Content(firstApplyEditorDone, firstApplyEditorSubmitting, eventNotifier).invoke(currentComposer, 0)
                },
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    onSecond(coordinates.positionInRoot().y.toInt())
                }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // No onGloballyPositioned modifier here, so the third item's position is never reported.
        MissionItem(
                index = 3,
                title = stringResource(id = R.string.trial_campaign_apply_mission3_title),
                content = {
                    // The third mission's content is the tips list.
                    SelroNorLambda(0).invoke(currentComposer, 0)
                }
        )

    }
}

@Composable
fun CheckItemWithHighlights(
    text: String,
    highlights: List<String>,
    modifier: Modifier = Modifier
) {
    val typography = LocalAppTypography.current
    Row(verticalAlignment = Alignment.Top) {
        Icon(
                modifier = Modifier
                        .size(20.dp)
                        .padding(4.dp),
                painter = painterResource(id = R.drawable.ic_icon_check),
                contentDescription = null,
                tint = colorResource(id = R.color.gray_666)
        )
        Spacer(modifier = Modifier.width(4.dp))
        // With no highlights the plain string is shown and no annotated string is built.
        if (highlights.isEmpty()) {
            Text(
                    text = text,
                    style = typography.body,
                    color = colorResource(id = R.color.gray_333)
            )
        } else {
            Text(
                    text = buildAnnotatedString {
                        // start is the index in text just past the last appended chunk; everything
                        // before it has already been emitted.
                        var start = 0
                        highlights
                                .mapNotNull { highlight ->
                                    val index = text.indexOf(highlight)
                                    // indexOf finds only the first occurrence, and highlights
                                    // absent from the text become null and are dropped by
                                    // mapNotNull.
                                    if (index >= 0) {
                                        highlight to index
                                    } else {
                                        null
                                    }
                                }
                                .sortedBy { (_, index) -> index }
                                .forEach { (highlight, index) ->
                                    if (index > start) {
                                        // Appends the plain gap before this highlight. For "Read
                                        // the guide now" with highlights ["now", "guide"], sorting
                                        // gives guide at 9 and now at 15: "Read the " is plain,
                                        // "guide" bold, start becomes 14, " " is plain, then "now"
                                        // bold.
                                        append(text.substring(start, index))
                                    }
                                    withStyle(
                                            style = SpanStyle(
                                                    fontWeight = FontWeight.Bold
                                            )
                                    ) {
                                        append(highlight)
                                    }
                                    // Moves start past the highlight. In the example, 9 + 5 = 14
                                    // after "guide" and 15 + 3 = 18 after "now".
                                    start = index + highlight.length
                                }
                        // Appends any text after the last highlight. In the example start reaches
                        // 18, the full length, so nothing is added.
                        if (start < text.length) {
                            append(text.substring(start))
                        }
                    },
                    style = typography.body,
                    color = colorResource(id = R.color.gray_333)
            )
        }
    }
}
