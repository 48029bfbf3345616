/*
 * Holds the modifier and progress passed to Loading.showLoadingProgress so that call can run again
 * with them.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component

import recompose.ChangedFlags
import kotlin.jvm.internal.Lambda

// Restarts the loading progress composable with the captured arguments.
internal class LoadingProgressLambda(
    @JvmField val modifier: androidx.compose.ui.Modifier?,
    @JvmField val progress: Float,
    @JvmField val changedFlags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        // Bit 1 is set on the captured flags before ChangedFlags.update. changedArg itself is
        // unused.
        val updated = ChangedFlags.update(changedFlags or 1)
        Loading.showLoadingProgress(modifier, progress, composer, updated)
        return Unit
    }
}
