/*
 * Declares a source that supplies a title string and a typed, non-null payload.
 */
package app.core.provider

interface ItemSource<out T : Any> {

    fun getTitle(): String

    fun getPayload(): T
}
