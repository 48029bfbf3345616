/*
 * Builds a WebPageViewModel by setting its url, starting event observation, attaching it to the
 * tracker and then normalizing its scheme.
 */
package app.web

import addresssearch.ShippingAddressSearchTracker

class WebPageFactoryImpl : WebPageViewModel.WebPageFactory {
    override fun create(url: String, logService: ShippingAddressSearchTracker): WebPageViewModel {
        val viewModel = WebPageViewModel()
        viewModel.url = url
        viewModel.observeEvents()
        logService.attach(viewModel)
        viewModel.normalizeScheme()
        return viewModel
    }
}
