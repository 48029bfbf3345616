/*
 * Holds one shared, untracked composable lambda instance, built once around FormComposable(1)
 * under a fixed key.
 */
package ui.compose2

import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.form.FormComposable

object ComposeLambdaHolder {
    @JvmField
    val lambda = composableLambdaInstance(
        key = -1344096165,
        tracked = false,
        block = FormComposable(1)
    )
}
