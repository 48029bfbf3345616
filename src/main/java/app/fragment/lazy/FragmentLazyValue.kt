package app.fragment.lazy

// Supplies one of the fragment's lazily computed values, selected by kind
internal class FragmentLazyValue(
    private val fragment: ArtistProductFragment,
    private val kind: Int
) : Function0<Any?> {
    /**
     * Any kind other than 0 builds the log service.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> fragment
            .run {
                // Null when there are no arguments or no affiliateCode.
                arguments?.getString(
                    "affiliateCode"
                )
            }
        else -> fragment.run {
            // The casts throw if a value is not a String. This needs the view lifecycle, so call
            // it only once the view exists.
            logServiceFactory.create(
                pageName = artistId,
                headerLabel = headerLazy.value as String,
                footerLabel = footerLazy.value as String,
                lifecycleOwner = viewLifecycleOwner
            )
        }
    }
}
