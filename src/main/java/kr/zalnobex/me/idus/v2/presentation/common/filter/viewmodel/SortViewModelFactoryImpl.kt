package kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel

import javax.inject.Provider
import sort.SortUseCaseGroup

/**
 * The injected sort view model factory: it only carries the provider of the use case group, and
 * SortViewModelInitializer builds the view model with a group taken from it.
 */
class SortViewModelFactoryImpl(val useCaseGroupProvider: Provider<SortUseCaseGroup>) : SortViewModel.ViewModelFactory
