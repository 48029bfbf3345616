/*
 * Holds selected artist UUIDs in a mutable ArrayList that is kept by reference, not copied.
 */
package app.event4

data class DeletedShippingDepartureDateItem(
    val selectedArtistUuidList: ArrayList<String>
)
