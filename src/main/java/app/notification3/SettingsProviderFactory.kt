/*
 * Assembles a BindingHolder from three providers. Kind 0 fills it with the notification settings
 * request objects, and any other kind fills it with survey objects. Each get() builds a new
 * holder, and a provider that returns an unexpected type makes its cast throw.
 */
package app.notification3

import app.inject.Provider
import common.viewmodel.BindingHolder
import apirequests.FetchApi
import apirequests.FetchRequests
import apirequests.KeyedFetchRequests
import api.container.SurveyApiHolderB
import api.container.SurveySubmitter
import api.container.SurveyRejector

class SettingsProviderFactory(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val kind: Int
) : Provider<Any> {

    override fun get(): Any = when (kind) {
        0 -> BindingHolder().apply {
            first = (firstProvider.get()) as FetchRequests
            second = (secondProvider.get()) as KeyedFetchRequests
            third = (thirdProvider.get()) as FetchApi
        }
        else -> BindingHolder().apply {
            first = (firstProvider.get()) as SurveyApiHolderB
            second = (secondProvider.get()) as SurveySubmitter
            third = (thirdProvider.get()) as SurveyRejector
        }
    }
}
