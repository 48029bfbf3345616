package app.util3

/**
 * The phone number as typed, with every space removed, e.g. "010 1234 5678" becomes
 * "01012345678"; other separators stay.
 */
fun String.phoneNumberWithoutSpace(): String = replace(" ", "")
