/*
 * Pairs an index with an image URL, with equality and hashing over both fields, so lists of these
 * compare equal element by element, as when used as remember keys.
 */
package product.packaging

class PackagingImageItemViewModel(
    val index: Int,
    val imagerUrl: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackagingImageItemViewModel) return false

        if (index != other.index) return false
        if (imagerUrl != other.imagerUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // The 31-multiplier mix spreads pairs: for example, index 2 gives 62 plus the URL's hash.
        var result = index
        result = 31 * result + imagerUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductPackagingImageItemViewModel(index=$index, imagerUrl=$imagerUrl)"
    }
}
