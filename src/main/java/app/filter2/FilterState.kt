/*
 * Declares two filter states: a toggle's enabled and checked flags, and a keyword change that
 * carries an adapter factory.
 */
package app.filter2

import exhibition.detail.keyword.KeywordItemViewModel
import home.discovery.DiscoveryAdapterFactory
import uistate.BaseState

sealed class FilterState : BaseState() {
    class ToggleChanged(val enabled: Boolean, val checked: Boolean) : FilterState()

    internal class KeywordChanged(
        keyword: KeywordItemViewModel,
        val keywordAdapter: DiscoveryAdapterFactory,
    ) : FilterState()
}
