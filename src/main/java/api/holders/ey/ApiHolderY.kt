/*
 * Holds one ReviewApi instance, exposed as the read-only api property.
 */
package api.holders.ey

import api2.ReviewApi

class ApiHolderY(val api: ReviewApi)
