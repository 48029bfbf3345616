/*
 * These add extra type names that a Definition also matches on lookup, mutating its name set in
 * place and returning it for chaining.
 */
package co.ab180.airbridge.internal.debris

import kotlin.reflect.KClass

inline fun <reified T : Any> Definition<*>.bind(): Definition<*> {
    return addType(T::class)
}

fun <T : Any> Definition<T>.addType(clazz: KClass<*>): Definition<T> {
    this.getTypeNames().add(clazz.java.name)

    return this
}

fun Definition<*>.addTypes(classes: Array<out KClass<*>>): Definition<*> {
    this.getTypeNames().addAll(classes.map { it.java.name })

    return this
}
