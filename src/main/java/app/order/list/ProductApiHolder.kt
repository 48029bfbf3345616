/*
 * Wraps a single OrderApi2 instance, exposed as api.
 */
package app.order.list

import api2.OrderApi2

class ProductApiHolder(val api: OrderApi2)
