package app.result.handlers

import api2.ProductApi

/**
 * Holds a ProductApi reference so it can be injected as a distinct type (ScreenProviderSwitch kind 27).
 */
class ProductResultHolder(val api: ProductApi)
