/*
 * Wraps a value that may be null and compares and hashes by that value alone; a null value hashes
 * to 0.
 */
package app.util

data class Optional2<out T>(val value: T) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Optional2<*>) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode() = value?.hashCode() ?: 0

    override fun toString() = "Optional(value=$value)"
}
