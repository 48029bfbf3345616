/*
 * Shows a list of DescriptionTableItem as label/value rows in a column padded 16dp and spaced 8dp
 * apart. DescriptionTable turns each item into a DescriptionRow, replacing null fields with empty
 * strings and joining multi-part values with newlines.
 */
package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.api.model.lantevik.DescriptionTableItem
import kr.zalnobex.me.idus.R
import textstyle.resolveTextStyle
import theme.LocalAppTypography

@Composable
fun DescriptionRow(modifier: Modifier = Modifier, label: String, value: String) {
        val typography = LocalAppTypography.current
        Row(modifier = modifier.fillMaxWidth()) {
            // Both texts use resolveTextStyle on the caption style.
            val labelTextStyle = resolveTextStyle(typography.caption)
            val labelColor = colorResource(R.color.gray_999)
            // The fixed 80dp label width keeps every value starting at the same x position from
            // row to row; a longer label wraps inside that width.
            Text(
                text = label,
                modifier = Modifier.width(80.dp),
                color = labelColor,
                style = labelTextStyle
            )
            val valueTextStyle = resolveTextStyle(typography.caption)
            // The value text takes the width left over in the row after the label.
            Text(
                text = value,
                color = colorResource(R.color.gray_333),
                style = valueTextStyle
            )
        }
}

@Composable
fun DescriptionTable(descriptionTableItems: List<DescriptionTableItem>, modifier: Modifier = Modifier) {
        Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            descriptionTableItems.forEach { item ->
                DescriptionRow(
                    label = item.label.orEmpty(),
                    value = item.value?.joinToString(separator = "\n").orEmpty()
                )
            }
        }
}
