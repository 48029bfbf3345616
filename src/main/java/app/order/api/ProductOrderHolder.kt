package app.order.api

import api2.ProductApi

/**
 * Holds the product API so it can be injected as a distinct type (app.di.StringProviderSwitch kind 12).
 */
class ProductOrderHolder(val api: ProductApi)
