/*
 * Holds one mutable LinkedHashMap that keeps insertion order and accepts null keys and values.
 */
package app.autofill.compose

import kotlinutils.ComposableAnnotation

@ComposableAnnotation
class AutofillRegistry() {
    val values: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
