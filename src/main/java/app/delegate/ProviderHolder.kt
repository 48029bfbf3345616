package app.delegate

/**
 * Two use cases handed to one view model together. Which objects sit in [first] and [second]
 * depends on the provider that filled the holder (see app.similarproduct2.SwitchingProvider):
 * the similar-product list and favourite update, or the filter list and filter count loaders.
 */
class ProviderHolder {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor()

    constructor(first: Any?) {
        this.first = first
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }
}
