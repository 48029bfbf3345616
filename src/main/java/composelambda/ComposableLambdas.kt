package composelambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Composable lambdas of the compiled-form composables. */
object ComposableLambdas {
    /**
     * The composable lambda of [block] under [key], remembered in [composer] and tracked, so a
     * new block instance updates the remembered lambda (the compiler's composableLambda call).
     */
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, true, block)
}
