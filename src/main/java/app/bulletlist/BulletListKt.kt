/*
 * Renders a vertical list of strings, each prefixed by a bullet. BulletListRenderer hands its
 * strings to the generic ListRenderer, with a bullet renderer and a text renderer that share one
 * textStyle. ListRenderer stacks the rows in a full-width Column and puts spacers between them.
 * Each row is laid out by ListItemRenderer, which turns BulletAlignment into a Row vertical
 * alignment and places the symbol before the item.
 */
@file:JvmName("BulletListKt")

package app.bulletlist

import theme.LocalAppTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.compose.component.BulletAlignment

/**
 * The caller's modifier goes to the outer Column, while each item's Text gets a fresh Modifier.
 * The one textStyle is passed to both the bullet and the text, so they always match in size and
 * color.
 */
@Composable
fun BulletListRenderer(
    contents: List<String>,
    modifier: Modifier = Modifier,
    itemSpacing: Int = 10,
    bulletSpacing: Int = 16,
    alignment: BulletAlignment = BulletAlignment.Top,
    textStyle: TextStyle = LocalAppTypography.current.body.copy(color = colorResource(R.color.gray_666))
) {
    ListRenderer(
        items = contents,
        modifier = modifier,
        itemSpacing = itemSpacing,
        bulletSpacing = bulletSpacing,
        alignment = alignment,
        symbolRenderer = { BulletSymbolRenderer(textStyle = textStyle) },
        itemRenderer = { BulletItemRenderer(text = it, modifier = Modifier, textStyle = textStyle) },
    )
}

@Composable
fun BulletItemRenderer(text: String, modifier: Modifier, textStyle: TextStyle) {
    Text(
        text = text,
        style = textStyle,
        modifier = modifier,
    )
}

/**
 * The bullet string carries its own trailing space, which is the only horizontal gap between the
 * symbol and the item text.
 */
@Composable
fun BulletSymbolRenderer(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalAppTypography.current.body.copy(color = colorResource(R.color.gray_666))
) {
    Text(
        text = "• ",
        style = textStyle,
        modifier = modifier,
    )
}

/**
 * itemSpacing and bulletSpacing are plain Ints read as dp. bulletSpacing pads both sides of every
 * row, so the default 16 insets each row 16dp on the left and on the right.
 */
@Composable
fun <T : Any> ListRenderer(
    items: List<T>,
    modifier: Modifier,
    itemSpacing: Int,
    bulletSpacing: Int,
    alignment: BulletAlignment,
    symbolRenderer: @Composable () -> Unit,
    itemRenderer: @Composable (T) -> Unit,
) {
    // An empty list emits nothing, not even the Column, so the caller's modifier has no effect and
    // takes no space.
    if (items.isEmpty()) {
        return
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, item ->
            ListItemRenderer(
                modifier = Modifier.padding(horizontal = bulletSpacing.dp),
                alignment = alignment,
                symbolRenderer = symbolRenderer,
                itemRenderer = { itemRenderer(item) }
            )
            // Spacers go only between items. With three items and itemSpacing 10, spacers follow
            // indices 0 and 1, giving two gaps and 20dp in total.
            if (items.lastIndex != index) {
                Spacer(modifier = Modifier.height(itemSpacing.dp))
            }
        }
    }
}

@Composable
fun ListItemRenderer(
    modifier: Modifier,
    alignment: BulletAlignment,
    symbolRenderer: @Composable () -> Unit,
    itemRenderer: @Composable RowScope.() -> Unit
) {
    // As an expression this when must be exhaustive, so these three branches cover every
    // BulletAlignment value. The local name shadows the parameter.
    val alignment = when (alignment) {
        BulletAlignment.Top -> Alignment.Top
        BulletAlignment.Center -> Alignment.CenterVertically
        BulletAlignment.Bottom -> Alignment.Bottom
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = alignment
    ) {
        // The symbol is emitted first so it sits at the start of the row. itemRenderer runs with
        // the RowScope receiver.
        symbolRenderer()
        itemRenderer()
    }
}
