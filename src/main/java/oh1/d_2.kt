/*
 * Carries two read-only Long values, a and b.
 */
package oh1

class d_2(
    complete: Int,
    val a: Long,
    val b: Long,
)
