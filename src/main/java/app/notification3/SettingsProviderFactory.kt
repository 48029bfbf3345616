package app.notification3

import app.inject.Provider
import common.viewmodel.BindingHolder
import apirequests.FetchApi
import apirequests.FetchRequests
import apirequests.KeyedFetchRequests
import api.container.SurveyApiHolderB
import api.container.SurveySubmitter
import api.container.SurveyRejector

/**
 * Builds a BindingHolder from three providers; kind decides which types their values are cast to.
 */
class SettingsProviderFactory(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val kind: Int
) : Provider<Any> {

    /**
     * Any kind other than 0 takes the survey branch. A provider returning another type throws
     * ClassCastException.
     */
    override fun get(): Any = when (kind) {
        0 -> BindingHolder(
            (firstProvider.get()) as FetchRequests,
            (secondProvider.get()) as KeyedFetchRequests,
            (thirdProvider.get()) as FetchApi
        )
        else -> BindingHolder(
            (firstProvider.get()) as SurveyApiHolderB,
            (secondProvider.get()) as SurveySubmitter,
            (thirdProvider.get()) as SurveyRejector
        )
    }
}
