/*
 * Reads and sets the accessible flag on the JVM members behind Kotlin reflection objects. Those
 * members are fields, getters, setters and constructors. isAccessible reports true only when every
 * member found is accessible, and makeAccessible sets the flag on each of them. Both use the
 * backingField and javaMethod helpers for the lookups.
 */
package app.reflect2

import app.util2.getCallableImpl
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import kotlin.reflect.jvm.internal.KPropertyImpl
import app.reflect2.ComposeCallback
import reflection.ReflectCallable
import reflection.ReflectMutableProperty
import app.reflect2.ReflectProperty

/**
 * A missing member counts as accessible, so a property with no backing field and no Java getter
 * reports true. Mutable properties also need their setter to be accessible.
 */
val KPropertyImpl<*>.isAccessible: Boolean
    get() = when (this) {
        is ReflectMutableProperty<*> -> {
            (backingField?.isAccessible ?: true) &&
                    (getter.javaMethod?.isAccessible ?: true) &&
                    (setter.javaMethod?.isAccessible ?: true)
        }
        else -> {
            (backingField?.isAccessible ?: true) &&
                    (getter.javaMethod?.isAccessible ?: true)
        }
    }

/**
 * Skips any lookup that returns null. Any other kind of callable throws
 * UnsupportedOperationException naming the callable and its class.
 */
fun ReflectCallable.makeAccessible() {
    when (this) {
        is ReflectMutableProperty<*> -> {
            backingField?.isAccessible = true
            getter.javaMethod?.isAccessible = true
            setter.javaMethod?.isAccessible = true
        }
        is ReflectProperty<*> -> {
            backingField?.isAccessible = true
            getter.javaMethod?.isAccessible = true
        }
        is ReflectProperty.Getter<*> -> {
            // A getter or setter opens its property's backing field as well as its own method.
            property().backingField?.isAccessible = true
            javaMethod?.isAccessible = true
        }
        is ReflectMutableProperty.Setter<*> -> {
            property().backingField?.isAccessible = true
            javaMethod?.isAccessible = true
        }
        is ComposeCallback<*> -> {
            javaMethod?.isAccessible = true

            // Member behind the callable's other caller
            (this.getCallableImpl())?.w()?.b()
                ?.let { it as? AccessibleObject }
                ?.apply { isAccessible = true }

            // Constructor behind the callable
            (this.getCallableImpl())?.u()?.b()
                ?.let { it as? Constructor<*> }
                ?.apply { isAccessible = true }
        }
        else -> throw UnsupportedOperationException(
            "Unknown callable: $this (${javaClass})")
    }
}
