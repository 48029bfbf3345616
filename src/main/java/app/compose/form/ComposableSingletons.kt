package app.compose.form

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Each lambda is created once, so every use receives the same instance.
 */
object ComposableSingletons {

    @JvmField
    val menuContentLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1571120048, MenuContent(), false)

    @JvmField
    val dividerLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1455401925, ContentLambdaBody(0), false)
}
