package sale.discount

import api2.SaleApi

/**
 * Holds the SaleApi instance that ServiceFactory (id 14) builds for the sale screens.
 */
class SaleApiHolder(
    val api: SaleApi,
)
