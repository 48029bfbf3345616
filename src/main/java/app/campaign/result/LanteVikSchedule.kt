/*
 * Renders a schedule section: a full-width gray divider, a title, a thin inset divider, then one
 * DescriptionRow per item. The header part is always drawn, so an empty list yields only the
 * dividers and title.
 */
package app.campaign.result

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callbacks.DescriptionRow
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.lantevik.DescriptionTableItem
import designsystem.ButtonThemeKey
import typography.AppTypography

@Composable
fun DescriptionTable(descriptionTableItems: List<DescriptionTableItem>, modifier: Modifier = Modifier) {
    val theme = ButtonThemeKey.local.current
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        // This divider is full-width and 8dp thick, unlike the 1dp one below, which is inset 16dp
        // on each side to line up with the title and rows.
        Divider(
            color = colorResource(R.color.gray_f5),
            thickness = 8.dp
        )

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.trial_campaign_result_schedule_title),
            style = AppTypography.resolve(theme.titleStyle),
            color = colorResource(R.color.gray_333),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp)
        )
        Divider(color = colorResource(R.color.gray_f5), thickness = 1.dp, modifier = Modifier.padding(start = 16.dp, end = 16.dp))

        Spacer(modifier = Modifier.height(16.dp))
        Column(horizontalAlignment = Alignment.Start, modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
            // A null label becomes an empty string. A value list is joined with line breaks, so
            // ["A", "B"] shows as two lines and a null list shows nothing.
            descriptionTableItems.forEachIndexed { index, tableItem ->
                DescriptionRow(
                    label = tableItem.label.orEmpty(),
                    value = tableItem.value?.joinToString("\n").orEmpty()
                )
                // Spacers go only between rows. With three items, lastIndex is 2, so gaps follow
                // indexes 0 and 1 and none trails the last row.
                if (index < descriptionTableItems.lastIndex) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
