package web.url

import app.event3.BaseEventViewModel

/**
 * View model that holds a URL.
 */
class UrlHolder : BaseEventViewModel() {
    /**
     * The URL.
     */
    lateinit var url: String

    /**
     * Prepends "https://" when the "www" check on the URL passes.
     */
    fun ensureScheme() {
        // url must be assigned before this call, since reading an unset lateinit property throws.
        // Only this check decides the prefix.
        if (url.startsWith("www", ignoreCase = false)) {
            url = "https://" + url
        }
    }

    /**
     * Factory for creating [UrlHolder] instances.
     */
    interface UrlFactory {

        /**
         * Creates a [UrlHolder] instance with the specified URL.
         *
         * @param url The URL.
         * @return The [UrlHolder] instance.
         */
        fun create(url: String): UrlHolder
    }


}
