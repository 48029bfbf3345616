/*
 * Wraps a single ReviewApi and exposes it as the read-only apis property.
 */
package app.apis

import api2.ReviewApi

class ApisHolderAlt constructor(
    val apis: ReviewApi
)
