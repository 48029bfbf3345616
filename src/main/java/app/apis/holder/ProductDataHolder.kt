package app.apis.holder

import api2.ProductApi

/**
 * Holds the product API so it can be injected as a distinct type (app.di.DomainProviderSwitch kind 19).
 */
class ProductDataHolder(val api: ProductApi)
