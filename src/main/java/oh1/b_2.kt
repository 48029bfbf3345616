package oh1

/** Lowercase hex digits, indexed by nibble value (AppHelpers.toHexString). */
object b_2 {
    @JvmField
    val a = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
}
