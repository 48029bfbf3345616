/*
 * Maps Kotlin reflection objects to their java.lang.reflect counterparts by going through the
 * callable or property implementation.
 */
package app.reflect2

import app.util2.getCallableImpl
import app.util2.getPropertyImpl
import co.d_2
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.jvm.internal.i_2
import kotlin.reflect.jvm.internal.KTypeImpl
import app.reflect2.ComposeCallback
import app.reflect2.ReflectProperty
import reflection.ReflectType

val ReflectProperty<*>.backingField: Field?
    get() = getPropertyImpl()?.let { (it.j as d_2<*>).value as Field? }

/**
 * Null when the member is not a Method, for example when it is a constructor.
 */
val ComposeCallback<*>.javaMethod: Method?
    get() = getCallableImpl()?.u()?.b() as? Method

/**
 * Tries each source in turn and moves on whenever one returns null.
 */
val ReflectType.javaType: Type
    get() = (this as KTypeImpl).i()
        ?: (this as? i_2)?.i()
        ?: kotlin.reflect.a_2.b(this, false)
