/*
 * Draws a full-width header row with the formatted total count on the left and a tappable sort
 * label with a down-arrow icon at the right edge. The two sides are split by a weighted spacer.
 * Both texts and the icon use the gray_666 colour, and text styles come from the current
 * typography.
 */
package app.chip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import typography.LocalAppTypography
import textstyle.resolveTextStyle
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R

@Composable
fun SortChip(
    count: Int,
    sortLabel: String,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reads the typography from the composition; both text styles below are taken from it through
    // resolveTextStyle.
    val accent = LocalAppTypography.current
    // Fills the width with 16dp padding at the sides and 12dp above and below, so the spacer has
    // room to push the sort control right.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count is formatted with US digit grouping inside the surrounding label, so 1234567
        // shows as 1,234,567 whatever the device locale.
        Text(
            text = "총 ${NumberFormat.getInstance(Locale.US).format(count)}개",
            color = colorResource(R.color.gray_666),
            style = resolveTextStyle(accent.totalCountTypography)
        )
        // Weight 1f takes all width the two sides leave over, so the sort label and icon sit
        // against the right padding.
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // Only this inner row is clickable, so taps on the count or spacer do not call
        // onSortClick.
        Row(
            modifier = Modifier.clickable {
                onSortClick()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = sortLabel,
                color = colorResource(R.color.gray_666),
                style = resolveTextStyle(accent.sortLabelTypography)
            )
            // A 16dp down arrow with no content description, so screen readers rely on the sort
            // label text.
            Icon(
                painter = painterResource(R.drawable.ic_icon_arrow_down_p_5),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.gray_666),
            )
        }
    }
}
