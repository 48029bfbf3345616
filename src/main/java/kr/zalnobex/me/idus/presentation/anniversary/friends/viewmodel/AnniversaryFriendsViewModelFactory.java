package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel;

import anniversary.friends.StringResolver;

import app.inject.Provider;
import app.logging2.BaseLogObserver;

import com.google.android.gms.internal.ads.p9_2;
import com.google.android.gms.internal.ads.tz0_2;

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
    public final AnniversaryFriendsViewModel create(BaseLogObserver logService) {
        p9_2 deps = dependencies;
        // Each call pulls a fresh value from the providers held in dependencies, so the view model
        // gets whatever those providers return at creation time, together with the screen's logger
        // passed in.
        return new AnniversaryFriendsViewModel(
                (StringResolver) ((Provider) deps.a).get(),
                (tz0_2) ((Provider) deps.b).get(),
                (LoginStateStore) ((Provider) deps.c).get(),
                logService
        );
    }
}
