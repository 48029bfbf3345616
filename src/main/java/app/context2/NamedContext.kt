/*
 * Typed context that also carries a Name.
 */
package app.context2

import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedContext : Typed {
    val name : Name
}
