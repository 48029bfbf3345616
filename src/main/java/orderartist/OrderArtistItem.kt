package orderartist

import checkout.CheckoutItem

/**
 * Checkout entry showing the artist of the ordered products.
 */
interface OrderArtistItem : CheckoutItem
