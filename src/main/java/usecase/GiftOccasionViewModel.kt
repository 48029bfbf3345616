package usecase

import api.holders.ApiHolderC

/**
 * The sent-gift detail screen's use cases (lanretor.PrilaRenViewModel.useCase), under the name the view model reads:
 * [repository] is the gift API holder the detail load goes through. The generated PrilaRenActivityMembersInjector builds
 * it over the gift API provider (its DependencyFactory kind 3).
 */
class GiftOccasionViewModel(val repository: ApiHolderC)
