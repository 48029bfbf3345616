/*
 * Event view model for the sale home that inherits everything from BaseEventViewModel.
 */
package app.feed.home

import app.event3.BaseEventViewModel

class SaleHomeEvents : BaseEventViewModel()
