/*
 * Renders the trial campaign application notice as a gray panel holding a title, an intro line and
 * five numbered categories of bulleted lines. NoticeContent resolves every string and hands each
 * category to NoticeCategory. NoticeCategory prints the category's number and title in a row and
 * passes its lines to BulletListRenderer. Both composables take their text styles from
 * LocalAppTypography.
 */
package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bulletlist.BulletListRenderer
import kr.zalnobex.me.idus.R
import theme.LocalAppTypography

/**
 * 유의사항 내용
 */
@Composable
fun NoticeContent(modifier: Modifier = Modifier) {
    val typography = LocalAppTypography.current
    // Pairs each category title with its lines in display order; the five categories hold 3, 2, 2,
    // 4 and 1 lines, and the list is rebuilt on every recomposition.
    val noticeContent = listOf(
        stringResource(R.string.trial_campaign_apply_notice_category_1) to listOf(
            stringResource(R.string.trial_campaign_apply_notice_1_1),
            stringResource(R.string.trial_campaign_apply_notice_1_2),
            stringResource(R.string.trial_campaign_apply_notice_1_3)
        ),
        stringResource(R.string.trial_campaign_apply_notice_category_2) to listOf(
            stringResource(R.string.trial_campaign_apply_notice_2_1),
            stringResource(R.string.trial_campaign_apply_notice_2_2)
        ),
        stringResource(R.string.trial_campaign_apply_notice_category_3) to listOf(
            stringResource(R.string.trial_campaign_apply_notice_3_1),
            stringResource(R.string.trial_campaign_apply_notice_3_2)
        ),
        stringResource(R.string.trial_campaign_apply_notice_category_4) to listOf(
            stringResource(R.string.trial_campaign_apply_notice_4_1),
            stringResource(R.string.trial_campaign_apply_notice_4_2),
            stringResource(R.string.trial_campaign_apply_notice_4_3),
            stringResource(R.string.trial_campaign_apply_notice_4_4)
        ),
        stringResource(R.string.trial_campaign_apply_notice_category_5) to listOf(
            stringResource(R.string.trial_campaign_apply_notice_5_1),
        ),
    )

    // The caller's modifier comes first, ahead of full width, the gray_f5 background and the inner
    // padding. Because the padding follows the background, the gray also fills the 16 dp and 28 dp
    // padding area.
    Column(
        modifier
            .fillMaxWidth()
            .background(colorResource(R.color.gray_f5), RectangleShape)
            .padding(horizontal = 16.dp, vertical = 28.dp)
    ) {
        Text(
            text = stringResource(R.string.trial_campaign_apply_notice_title),
            color = colorResource(R.color.gray_666),
            style = typography.subtitle
        )
        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.trial_campaign_apply_notice_intro),
            color = colorResource(R.color.gray_999),
            style = typography.caption
        )
        Spacer(Modifier.height(16.dp))

        // Numbers come from the list index plus one, so the first pair shows as 1 and the fourth
        // as 4.
        noticeContent.forEachIndexed { idx, (title, contents) ->
            NoticeCategory(
                number = idx + 1,
                title = title,
                contents = contents
            )
        }
    }
}

/**
 * Draws one numbered block, with the number and title on one line and the category's lines beneath
 * it as a bullet list, using itemSpacing 0 and bulletSpacing 8.
 */
@Composable
fun NoticeCategory(
    number: Int,
    title: String,
    contents: List<String>
) {
    val typography = LocalAppTypography.current
    Column {
        Row {
            Text(
                text = "$number.",
                color = colorResource(R.color.gray_999),
                style = typography.caption
            )
            // The leading space keeps the title apart from the number text, so number 2 and title
            // T read as "2. T".
            Text(
                text = " $title",
                color = colorResource(R.color.gray_999),
                style = typography.caption
            )
        }
        // The text style is the caption copied with gray_999, so the bullets match the colour of
        // the header row above them.
        BulletListRenderer(
            contents = contents,
            itemSpacing = 0,
            bulletSpacing = 8,
            textStyle = typography.caption.copy(color = colorResource(R.color.gray_999))
        )
    }
}
