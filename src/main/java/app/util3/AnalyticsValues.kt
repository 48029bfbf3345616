/*
 * Helpers that default nullable Booleans and turn them into analytics strings. getAnalyticsFlag
 * returns "on" or "off", or null for excluded sessions. toYesNo gives "Y" or "N" and treats null
 * as false.
 */
package app.util3

import session.UserSession

fun Boolean?.toBooleanOrFalse() = this ?: false

fun Boolean?.toBooleanOrTrue() = this ?: true

fun Boolean?.getAnalyticsFlag(): String? {
    val session = UserSession.getInstance()
    val uuid = session.userInfo?.uuid
    // no flag without a user id or for this fixed user id
    val excluded = try {
        uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
    } catch (e: Exception) {
        true
    }
    if (excluded) {
        return null
    }

    return when (this!!) {
        true -> "on"
        else -> "off"
    }
}

fun Boolean?.toYesNo(): String {
    return when (this.toBooleanOrFalse()) {
        true -> "Y"
        else -> "N"
    }
}
