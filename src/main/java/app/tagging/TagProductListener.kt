/*
 * Lets each tag listener send on a clicked product, which may be null.
 */
package app.tagging


interface TagProductListener {

    fun dispatch(productInfo: ProductInfo2?)
}
