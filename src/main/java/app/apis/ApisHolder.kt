/*
 * Holds one ReviewApi instance, exposed as the read-only apis property.
 */
package app.apis

import api2.ReviewApi

class ApisHolder(
    val apis: ReviewApi
)
