/*
 * Base for text selection helpers. selectRange writes a range into one reusable offsets array and
 * returns that array, so each call overwrites what earlier callers received.
 */
package animation

abstract class TextSelectionHelper {

  lateinit var text: String

  var offsets: IntArray? = null

  constructor() {
    offsets = IntArray(2)
  }

  // Leaves offsets unset.
  constructor(unused: Int)

  /**
   * A negative offset or an empty range, where start equals end, returns null without touching
   * offsets. Order is not checked, so (5, 2) is stored as given.
   */
  open fun selectRange(startOffset: Int, endOffset: Int): IntArray? {
    if (startOffset < 0 || endOffset < 0) return null
    if (startOffset == endOffset) return null
    // The !! throws NullPointerException if offsets is null, as it is after the Int constructor
    // unless a caller assigns it.
    val range = offsets!!
    range[0] = startOffset
    range[1] = endOffset
    return range
  }

  abstract fun findBounds(offset: Int): IntArray?

  abstract fun findSpan(offset: Int): IntArray?
}
