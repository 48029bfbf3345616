package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel;

import anniversarydata.AnniversaryDataProvider;

import app.artist.ArtistModuleFactory;

import com.google.android.gms.internal.ads.p9_2;
import com.google.android.gms.internal.ads.tz0_2;

import friends.FriendsUseCase;
import friendsargs.FriendsArgs;
import friendsdi.FriendsUseCaseProvider;
import user.session.LoginStateStore;

/**
 * Assisted factory for the anniversary friends screen: fixed dependencies come from the injected
 * holder, only the arguments vary per call.
 */
public final class AnniversaryFriendsViewModelFactory implements AnniversaryFriendsViewModel.Factory {

    public final p9_2 dependencies;

    public AnniversaryFriendsViewModelFactory(p9_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AnniversaryFriendsViewModel create(FriendsArgs friendsArgs) {
        p9_2 deps = dependencies;
        // Each call pulls a fresh value from the providers held in dependencies, so the view model
        // gets whatever those providers return at creation time, together with the friendsArgs
        // passed in.
        return new AnniversaryFriendsViewModel(
                (FriendsUseCase) ((FriendsUseCaseProvider) deps.a).get(),
                (tz0_2) ((AnniversaryDataProvider) deps.b).get(),
                (LoginStateStore) ((ArtistModuleFactory) deps.c).get(),
                friendsArgs
        );
    }
}
