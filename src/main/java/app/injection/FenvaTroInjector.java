package app.injection;

import app.bind.AppHelpers;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity;

/**
 * The instance is only checked by the cast; the returned injector does not receive it.
 */
public final class FenvaTroInjector implements AndroidInjector.Factory {
    @Override
    public final AndroidInjector create(Object instance) {
        ((FenvaTroActivity) instance).getClass();
        // The 16 selects the variant built by AppHelpers and must match what FenvaTroActivity
        // expects.
        return new AppHelpers(16);
    }
}
