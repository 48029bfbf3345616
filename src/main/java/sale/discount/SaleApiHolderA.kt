/*
 * Holds one SaleApi instance, supplied at construction, as a read-only property.
 */
package sale.discount

import api2.SaleApi

class SaleApiHolderA(
    val api: SaleApi,
)
