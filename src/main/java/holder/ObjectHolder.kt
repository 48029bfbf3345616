package holder

/**
 * Holds the dependencies an injector hands to one factory: [provider] first, [second] next
 * (null when the factory needs only one).
 */
class ObjectHolder(@JvmField val provider: Any?, @JvmField val second: Any?) {
    constructor(provider: Any?) : this(provider, null)
}
