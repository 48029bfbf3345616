/*
 * Immutable holder of a version number plus an optional name and code.
 */
package app.data.model

class ItemKey(
    val version: Int,
    val name: String?,
    val code: String?
)
