/*
 * Creates an AddressInputViewModel on every create call. It pulls an AddressUseCase and an
 * AddressFormRepository from the two providers held by the TitleText given at construction, and
 * passes the caller's address data, enabled flag and page tracker through unchanged.
 */
package app.address2;

import addressform.AddressFormRepository;

import app.address3.AddressData;

import providers.AddressFormRepositoryProvider;

import resources.TitleText;

import shipping.address.AddressPageTracker;

import usecase.AddressUseCase;
import usecase.AddressUseCaseProvider;

public final class SessionFactory implements AddressInputViewModel.Factory {
    public final TitleText titleText;

    public SessionFactory(TitleText titleText) {
        this.titleText = titleText;
    }

    @Override
    public final AddressInputViewModel create(AddressData addressData, boolean enabled, AddressPageTracker addressPageTracker) {
        TitleText titleText = this.titleText;
        // These casts require titleText's providers to be an AddressUseCaseProvider and an
        // AddressFormRepositoryProvider; any other type throws ClassCastException here.
        AddressUseCase addressUseCase = (AddressUseCase) ((AddressUseCaseProvider) titleText.useCaseProvider).get();
        AddressFormRepository addressFormRepository = (AddressFormRepository) ((AddressFormRepositoryProvider) titleText.repositoryProvider).get();
        return new AddressInputViewModel(addressUseCase, addressFormRepository, addressData, enabled, addressPageTracker);
    }
}
