package web.url

/**
 * Factory for creating [UrlHolder] instances.
 */
class DefaultUrlFactory : UrlHolder.UrlFactory {

    /**
     * Creates a [UrlHolder] instance with the specified URL.
     *
     * @param url The URL.
     * @return The [UrlHolder] instance.
     */
    override fun create(url: String): UrlHolder {
        // Create a UrlHolder instance.
        val holder = UrlHolder().apply {
            // The url is assigned before ensureScheme runs, because ensureScheme reads it; the
            // reverse order would throw.
            this.url = url
        }
        // Add the https scheme where the "www" check calls for it.
        holder.ensureScheme()
        return holder
    }
}
