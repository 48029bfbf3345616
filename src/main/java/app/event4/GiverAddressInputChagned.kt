/*
 * Its one flag defaults to true, so callers usually construct it with no arguments.
 */
package app.event4

data class GiverAddressInputChagned(
    val isChanged: Boolean = true
)
