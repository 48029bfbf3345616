/*
 * Holds one entry's canonical path, a flag and a comment, plus numeric fields that default to -1
 * or null when not given.
 */
package oh1

import okio.Path

class f_2 constructor(
    val canonicalPath: Path,
    val b: Boolean,
    val comment: String = "",
    val d: Long = -1L,
    val e: Long = -1L,
    val f: Long = -1L,
    val g: Int = -1,
    val h: Long = -1L,
    val i: Int = -1,
    val j: Int = -1,
    val k: Long? = null,
    val l: Long? = null,
    val m: Long? = null,
    val n: Int? = null,
    val o: Int? = null,
    val p: Int? = null,
) {

    /**
     * Child entries, starting empty and filled from outside.
     */
    val q = mutableListOf<f_2>()


}
