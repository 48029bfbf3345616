/*
 * Builds an AnniversaryMissionViewModel for a given slug by combining it with a string provider
 * and a contact upload use case taken from injected providers.
 */
package kr.zalnobex.me.idus.presentation.anniversary.mission.viewmodel;

import app.di.ContactUploadUseCase;

import com.google.android.gms.internal.ads.qn0_2;


import provider.StringProvider;

public final class AnniversaryMissionViewModelFactory implements AnniversaryMissionViewModel.ViewModelFactory {

    public final qn0_2 dependencies;

    public AnniversaryMissionViewModelFactory(qn0_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AnniversaryMissionViewModel create(String slug) {
        qn0_2 deps = dependencies;
        // Both providers are queried on every create call, so each view model receives whatever
        // they return at that moment, while the slug is passed through unchanged.
        return new AnniversaryMissionViewModel(
                slug,
                (StringProvider) ((javax.inject.Provider<?>) deps.b).get(),
                (ContactUploadUseCase) ((javax.inject.Provider<?>) deps.c).get()
        );
    }
}
