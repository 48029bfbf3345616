package detailevent

import logevent.LogEvent

/** Events of the artist's other products on the product detail. */
sealed class ArtistProductEntity : LogEvent {

    class ProductClick(val artistProductUuid: String) : ArtistProductEntity()
}
