/*
 * Adds to the TitleProvider contract a way to join a zip code and an address into one
 * SpannedString.
 */
package app.address3

import android.text.SpannedString
import title.TitleProvider

interface AddressTextFormatter: TitleProvider {
    fun buildSpannedAddress(zipCode: String, address: String): SpannedString
}
