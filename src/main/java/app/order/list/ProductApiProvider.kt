/*
 * Holds one ProductApi instance as api and adds no behaviour.
 */
package app.order.list

import api2.ProductApi

class ProductApiProvider(val api: ProductApi)
