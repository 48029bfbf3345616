/*
 * Request body carrying product UUIDs; the list is empty when none are given.
 */
package app.product.request

class ProductListRequest2(val productUuids: List<String> = emptyList())
