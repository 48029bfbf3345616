/*
 * Exposes the Java class behind a declaration container.
 */
package kotlin.jvm.internal

import reflection.DeclarationContainer

interface ClassContainer : DeclarationContainer {
    val jClass: Class<*>
}
