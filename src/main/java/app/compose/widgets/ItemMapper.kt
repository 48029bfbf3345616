/*
 * Takes a numeric index, reads that list item and returns what the stored ConversionLambda makes
 * of it.
 */
package app.compose.widgets

import app.text.mapping.ConversionLambda

class ItemMapper(val mapper: ConversionLambda, val items: List<*>) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val index = (p0 as Number).toInt()
        val item = items[index]
        return mapper.invoke(item)
    }
}
