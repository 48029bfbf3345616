/*
 * Read-only wrapper around an optional GiftCheckoutInput, which may be null.
 */
package app.model.wrapper

import giftcheckout.GiftCheckoutInput

class ConfigHolder(
    val source: GiftCheckoutInput?
)
