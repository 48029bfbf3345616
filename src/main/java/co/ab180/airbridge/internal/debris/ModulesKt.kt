/*
 * Builds a DebrisModule by running the declaration block with the module as receiver.
 */
package co.ab180.airbridge.internal.debris

fun createModule(debrisDeclaration: DebrisModule.() -> Unit): DebrisModule {
    val module = DebrisModule()
    debrisDeclaration(module)
    return module
}
