package kr.zalnobex.me.idus.v2.presentation.home.newproduct.viewmodel

import javax.inject.Provider
import usecase.UseCaseGroup

/**
 * The injected new-tab view model factory: it only carries the provider of the use case group, and
 * NewTabFragment builds the view model with a group taken from it.
 */
class NewTabViewModelFactory(val provider: Provider<UseCaseGroup>) : NewTabViewModel.Factory
