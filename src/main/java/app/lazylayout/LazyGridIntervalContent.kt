/*
 * Collects grid content: headers as composable lambdas, and items with a span, an optional key
 * handler and type, and their composable.
 */
package app.lazylayout

import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.ui.compose2.EventHandler
import app.observer.ComposeContentLambda

interface LazyGridIntervalContent {
    fun addHeader(content: ComposableLambdaImpl)
    fun addItem(
        span: Int,
        key: EventHandler?,
        type: ComposeContentLambda?,
        item: ComposableLambdaImpl
    )
}
