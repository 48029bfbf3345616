/*
 * Declares a single accessor that returns a Kotlin compiler KotlinType.
 */
package app.context2;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface Typed {
    KotlinType getType();
}
