package app.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** A [Modifier.Element] that draws into the scope it is given. */
interface ContentDrawer : Modifier.Element {
    fun drawContent(scope: ContentDrawScope)
}
