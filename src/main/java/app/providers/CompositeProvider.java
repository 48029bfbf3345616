/*
 * Each get() call asks every component provider for a value, in constructor-argument order, and
 * casts each result to the type the tz0_2 constructor takes at that position. Nothing is cached
 * here, so every call returns a new tz0_2, and how often a dependency is itself recreated depends
 * on the component providers. A provider that returns an object of another type makes get() throw
 * ClassCastException.
 */
package app.providers;

import app.di.ApisHolderB;
import app.usecase.holder.ApisHolderF;
import app.di.ApisHolderG;
import app.di.ApisHolderQ;
import app.di.ContactUploadUseCase;
import app.di.ContextDependencyProvider;
import app.di.FriendNotificationUseCase;
import app.di.ScreenProviderSwitch;
import app.di.ServiceFactory;
import app.di.StringProviderSwitch;
import app.inject.Provider;
import app.survey.CategoryLoader;

import com.google.android.gms.internal.ads.tz0_2;


/**
 * Builds a {@link tz0_2} from the values of seven component providers.
 */
public final class CompositeProvider implements Provider {
    public final Provider firstProvider;
    public final ContextDependencyProvider secondProvider;
    public final StringProviderSwitch thirdProvider;
    public final Provider fourthProvider;
    /**
     * This field and seventhProvider share the ServiceFactory type but must yield different types
     * (ApisHolderG and ApisHolderB), so swapping them in the constructor compiles yet fails at the
     * casts in get().
     */
    public final ServiceFactory fifthProvider;
    public final ScreenProviderSwitch sixthProvider;
    public final ServiceFactory seventhProvider;

    public CompositeProvider(Provider firstProvider, ContextDependencyProvider secondProvider,
            StringProviderSwitch thirdProvider, Provider fourthProvider, ServiceFactory fifthProvider,
            ScreenProviderSwitch sixthProvider, ServiceFactory seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    @Override
    public final Object get() {
        ApisHolderF first = (ApisHolderF) firstProvider.get();
        ContactUploadUseCase second = (ContactUploadUseCase) secondProvider.get();
        FriendNotificationUseCase third = (FriendNotificationUseCase) thirdProvider.get();
        CategoryLoader fourth = (CategoryLoader) fourthProvider.get();
        ApisHolderG fifth = (ApisHolderG) fifthProvider.get();
        ApisHolderQ sixth = (ApisHolderQ) sixthProvider.get();
        ApisHolderB seventh = (ApisHolderB) seventhProvider.get();
        return new tz0_2(first, second, third, fourth, fifth, sixth, seventh);
    }
}
