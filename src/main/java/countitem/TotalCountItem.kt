package countitem

/**
 * Row above a product list that shows how many products it holds, as an already formatted
 * message (for example "12 products").
 */
class TotalCountItem(val message: String)
