/*
 * View model holding a page url that is assigned after construction.
 */
package app.web

import addresssearch.ShippingAddressSearchTracker
import app.event3.BaseEventViewModel

class WebPageViewModel : BaseEventViewModel() {

    lateinit var url: String

    fun normalizeScheme() {
        if (url.startsWith("www")) {
            url = "https://$url"
        }
    }

    interface WebPageFactory {
        fun create(url: String, logService: ShippingAddressSearchTracker): WebPageViewModel
    }
}
