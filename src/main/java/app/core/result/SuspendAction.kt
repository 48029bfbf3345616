/*
 * Single suspending run operation taking an untyped two-argument function.
 */
package app.core.result

import kotlin.Function2

interface SuspendAction<T> {
  suspend fun run(transform: Function2<*, *, *>): Any?
}
