package app.apis.holder

import api2.ProductApi

/**
 * Keeps the ProductApi private, so nothing outside this class can read it.
 */
class ApisHolderCopy constructor (private  val apis : ProductApi)
