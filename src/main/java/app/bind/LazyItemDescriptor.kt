/*
 * Per-interval item data: an optional key function, a content-type function and composable
 * content, all stored as given.
 */
package app.bind

import androidx.compose.runtime.internal.ComposableLambdaImpl
import ui.subcompose.LazyItemsBuilder

class LazyItemDescriptor(
    override val key: ((index: Int) -> Any?)?,
    override val type: (index: Int) -> Any?,
    val content: ComposableLambdaImpl
) : LazyItemsBuilder.ItemDescriptor
