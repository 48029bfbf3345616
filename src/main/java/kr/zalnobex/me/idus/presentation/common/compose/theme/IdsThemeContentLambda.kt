package kr.zalnobex.me.idus.presentation.common.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlin.jvm.internal.Lambda

/**
 * Wraps theme content so it can be invoked as a composable group with the caller's changed flags.
 */
internal class IdsThemeContentLambda(private val content: ComposableLambdaImpl, private val changed: Int) :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flag: Int) {
        // Runs the content unless nothing changed and the composer can skip this group
        if (flag and 0xb != 0x2 || !composer.skipping) {
            // Passes the caller's changed bits shifted down one parameter slot, keeping only the
            // bits for the content argument.
            content.invoke(composer, (changed shr 3) and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
