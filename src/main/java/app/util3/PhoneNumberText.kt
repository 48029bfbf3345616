package app.util3

/**
 * The phone number's digits as typed or shown, without its spaces and hyphens, e.g. "010 1234 5678" and
 * "010-1234-5678" become "01012345678" (the separators that IDusCommonUtil.formatPhoneNumber removes and puts back).
 */
fun String.phoneNumberWithoutSpace(): String = replace("-", "").replace(" ", "")
