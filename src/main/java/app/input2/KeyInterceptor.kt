/*
 * Declares a node that reports whether it is enabled and whether it intercepts keys.
 */
package app.input2

import androidx.compose.ui.node.DelegatableNode

interface KeyInterceptor : DelegatableNode {
    fun isEnabled(): Boolean

    fun isInterceptingKeys(): Boolean
}
