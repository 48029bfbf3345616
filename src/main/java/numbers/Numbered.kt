/*
 * Contract for types that expose a read-only integer number.
 */
package numbers

interface Numbered {
    val number: Int
}
