package zv

/**
 * A product entry of a category shop list as its impression log reads it: the [product] card,
 * whose detail holds the product's uuid and its log detail (null when the product has none).
 */
class ProductListEntry(val product: Card) {

    class Card(val detail: Detail)

    class Detail(val uuid: String, val logDetail: String?)
}
