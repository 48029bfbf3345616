package compose

import androidx.compose.runtime.Composer
import handlers.Callback

/**
 * Steps that generated composable code repeats when it emits a layout node.
 */
object ComposeNodeHelpers {

    /**
     * Stores [key] in the node when it is being inserted or when the remembered key changed, by
     * applying [setter] to the node with the key.
     */
    @JvmStatic
    fun applyContent(composer: Composer, key: Int, setter: Function2<*, *, *>) {
        if (composer.inserting || composer.rememberedValue() != key) {
            composer.updateRememberedValue(key)
            @Suppress("UNCHECKED_CAST")
            composer.apply(key, setter as Function2<Any?, Int, Unit>)
        }
    }

    /** Runs the node's content [callback] in [composer]. */
    @JvmStatic
    fun attach(composer: Composer, callback: Callback) {
        callback.invoke(composer)
    }
}
