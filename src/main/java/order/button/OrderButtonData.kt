/*
 * Order buttons grouped as rows; each inner list is one row.
 */
package order.button

data class OrderButtonData(val orderButtons: List<List<OrderButtonItemViewModel>>)
