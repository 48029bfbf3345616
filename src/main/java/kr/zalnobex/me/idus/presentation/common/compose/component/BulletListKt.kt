/*
 * Renders a vertical list where each row is a bullet followed by item content. The string overload
 * builds a bullet and a weighted Text from one shared style and passes them to the generic
 * overload. The generic overload lays out one BulletListItem row per item inside a full-width
 * Column and puts spacers only between rows. BulletListItem places the bullet, then the content,
 * in a full-width Row.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography

@Composable
fun BulletList(
    contents: List<String>,
    modifier: Modifier,
    verticalSpacing: Int = 10,
    horizontalPadding: Int = 16,
    style: TextStyle = LocalIdsTypography.current.xLargeSecondary.copy(
        color = colorResource(id = 2131099888)
    )
) {
    // Bullet and text share one style so they match in size and color. weight(1f) gives the text
    // the rest of the row after the bullet, so long text wraps instead of running past the edge.
    BulletList(
        items = contents,
        modifier = modifier,
        verticalSpacing = verticalSpacing,
        horizontalPadding = horizontalPadding,
        bullet = {
            DefaultBullet(textStyle = style)
        },
        itemContent = { content ->
            DefaultBulletContent(
                text = content,
                modifier = Modifier.weight(1f),
                style = style
            )
        }
    )
}

@Composable
fun <T> BulletList(
    items: List<T>,
    modifier: Modifier,
    verticalSpacing: Int,
    horizontalPadding: Int,
    bullet: @Composable () -> Unit,
    itemContent: @Composable RowScope.(T) -> Unit
) {
    // An empty list emits nothing, not even an empty Column, so the caller's modifier is not
    // applied either.
    if (items.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // horizontalPadding is applied to each row rather than to the Column.
        items.forEachIndexed { index, it ->
            BulletListItem(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding.dp),
                bullet = bullet,
                content = {
                    itemContent(it)
                }
            )

            // Spacers go only between rows: 3 items with verticalSpacing 10 give two 10dp spacers,
            // 20dp total, and none after the last row.
            if (index != items.lastIndex) {
                Spacer(modifier = Modifier.height(verticalSpacing.dp))
            }
        }
    }
}

@Composable
fun BulletListItem(
    modifier: Modifier,
    bullet: @Composable () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        // The bullet comes first so it sits at the start of the row. The content runs in RowScope
        // and so can use weight.
        bullet()
        content()
    }
}

@Composable
fun DefaultBullet(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalIdsTypography.current.xLargeSecondary.copy(
        color = colorResource(id = 2131099888)
    )
) {
    Text(
        modifier = modifier,
        text = "• ",
        style = textStyle
    )
}

@Composable
fun DefaultBulletContent(
    text: String,
    modifier: Modifier,
    style: TextStyle
) {
    Text(
        text = text,
        style = style,
        modifier = modifier
    )
}
