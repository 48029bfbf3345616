/*
 * Contract exposing a status, a value and a cause, all untyped.
 */
package app.core.result

interface Producer<T> {
  fun getStatus(): Any?

  fun getValue(): Any?

  fun getCause(): Any?
}
