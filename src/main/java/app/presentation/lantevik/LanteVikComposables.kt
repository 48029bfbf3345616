/*
 * Builds composable lambda instances once, on first access to the object; only the tab body lambda
 * is kept, and the rest are discarded.
 */
package app.presentation.lantevik

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.blocks.CommonBlocks
import app.blocks.ComposeBlocks
import app.blocks.SharedBlocks
import app.content.ContentBlocks
import app.widgets.WidgetBlocks

object LanteVikComposables {
    /**
     * Initialized a single time per process, so every caller shares this one lambda instance.
     */
    val tabBodyLambda: ComposableLambda = composableLambdaInstance(-560923026, false, ComposeBlocks(7, 0.toByte()))

    init {
        // Created without being stored
        composableLambdaInstance(-1355098783, false, WidgetBlocks(3))
        composableLambdaInstance(1902858112, false, ContentBlocks(10))
        composableLambdaInstance(-641794711, false, SharedBlocks(6))
        composableLambdaInstance(830483882, false, CommonBlocks(3))
    }
}
