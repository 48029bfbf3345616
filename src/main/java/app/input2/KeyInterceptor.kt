package app.input2

import node.RotaryInput

/**
 * Two independent checks: whether it is enabled, and whether it is intercepting keys.
 */
interface KeyInterceptor : RotaryInput {
    fun isEnabled(): Boolean

    fun isInterceptingKeys(): Boolean
}
