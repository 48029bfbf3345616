/*
 * A page of untyped items with a count; hasItems is computed once, so later changes to data do not
 * update it.
 */
package app.photo.review

class ReviewPage(val count: Int, val data: ArrayList<*>) {
    val hasItems = data.isNotEmpty()
}
