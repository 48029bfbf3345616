package app.context2

import uq.KotlinType

interface TypedContext : Typed {
    /**
     * The receiver type this context resolves members against.
     */
    val receiverType: KotlinType
}
