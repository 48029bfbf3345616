package app.result.handlers

import newapi.NewApi

import api2.ProductApi

/**
 * Keeps a NewApi and a ProductApi together so both can be passed as one value.
 */
class ApiPair(val newApis : NewApi, val productApis: ProductApi)
