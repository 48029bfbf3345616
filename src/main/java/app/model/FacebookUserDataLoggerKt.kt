/*
 * Passes the user's email and a phone-derived identifier to the Facebook SDK's user data for
 * matching.
 */
package app.model

import com.facebook.appevents.AppEventsLogger

fun logUserPhone(email: String?, phone: String?) {
    val number = phone?.let { p -> p.parseKoreanNumber() }
    // Concatenates the country code and the national number, so 82 and 1012345678 give
    // "821012345678". A null phone, or a null parse result, gives "00".
    val id = "${number?.countryCode ?: 0}${number?.nationalNumber ?: 0L}"
    // Arguments follow setUserData's order (email, first name, last name, phone, …), so the
    // identifier fills the phone slot and every other field is null.
    AppEventsLogger.setUserData(
        email,
        null,
        null,
        id,
        null,
        null,
        null,
        null,
        null,
        null
    )
}
