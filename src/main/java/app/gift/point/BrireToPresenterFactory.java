/*
 * Builds BrireToViewModel instances from a held dependency object. Each createPresenter call
 * fetches an ObjectHolder and a BrireToStringProvider from the providers in its fields b and c. It
 * then combines them with the shared view model and action handler passed in.
 */
package app.gift.point;

import app.inject.Provider;

import app.home.survey.ObjectHolder;

import app.shortcut.di.SwitchingProvider;

import com.google.android.gms.internal.ads.qn0_2;

import cydalio.BrireToActionHandler;

import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToStringProvider;

public final class BrireToPresenterFactory implements BrireToViewModel.BrireToViewModelFactory {
    public final qn0_2 dependencies;

    public BrireToPresenterFactory(qn0_2 factory) {
        this.dependencies = factory;
    }

    @Override
    public final BrireToViewModel createPresenter(BrireToSharedViewModel sharedContainerViewModel, BrireToActionHandler actionHandler) {
        qn0_2 deps = this.dependencies;
        // Each cast throws ClassCastException if the field or the provided value has another type.
        return new BrireToViewModel(sharedContainerViewModel, (ObjectHolder)((SwitchingProvider)deps.b).get(), (BrireToStringProvider)((Provider)deps.c).get(), actionHandler);
    }
}
