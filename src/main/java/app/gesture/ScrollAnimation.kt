/*
 * BaseScope extension exposing one suspending animate call with an untyped result.
 */
package app.gesture

import app.ops.BaseScope

interface ScrollAnimation : BaseScope {
    suspend fun animate(): Any?
}
