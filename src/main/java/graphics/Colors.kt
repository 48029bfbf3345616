package graphics

import androidx.compose.ui.graphics.Color

/**
 * Colours of the artist video pager's items, the ones the home video pager beside it draws with:
 * a white item surface, black behind the player and for the caption text.
 */
object Colors {
    val surfaceColor: Color = Color.White

    val contentColor: Color = Color.Black
}
