package app.util3

import kr.zalnobex.me.idus.common.util.IDusCommonUtil

/**
 * The stored phone number with hyphens for display, e.g. "01012345678" becomes "010-1234-5678"
 * (IDusCommonUtil.formatPhoneNumber's grouping; an empty string stays empty).
 */
fun String.formatPhoneNumber(): String = IDusCommonUtil.formatPhoneNumber(this)
