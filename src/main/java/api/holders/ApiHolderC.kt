/*
 * Holds one GiftApi instance, exposed as the read-only api property.
 */
package api.holders

import api2.GiftApi

class ApiHolderC(val api: GiftApi)
