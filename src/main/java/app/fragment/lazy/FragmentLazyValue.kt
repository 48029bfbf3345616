/*
 * Kind 0 reads the affiliateCode argument, giving null when the arguments or the key are missing;
 * every other kind builds the list view model from the fragment's artist id and two lazy values.
 */
package app.fragment.lazy

// Supplies one of the fragment's lazily computed values, selected by kind
internal class FragmentLazyValue(
    private val fragment: ArtistProductFragment,
    private val kind: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> fragment
            .run {
                arguments?.getString(
                    "affiliateCode"
                )
            }
        else -> fragment.run {
            // headerLazy and footerLazy are cast to String, so each must yield a non-null String
            // or the cast throws.
            listViewModelFactory.create(
                artistUuid = artistId,
                deeplinkUri = headerLazy.value as String,
                referrer = footerLazy.value as String,
                handle = viewLifecycleOwner
            )
        }
    }
}
