/*
 * Injects ChatbotWebActivity with the component's activity injector and a view model factory. The
 * factory's provider wraps a ChatbotViewModelFactoryImpl that is built without any component
 * dependencies.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotViewModel;
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotViewModelFactoryImpl;
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity;

public final class ChatbotInjector implements AndroidInjector {
    /**
     * Despite its name, this holds what inject assigns to viewModelFactory, read as
     * ChatbotViewModel.ViewModelFactory.
     */
    public final CachingProvider presenterProvider;

    public final AppComponent appComponent;

    public ChatbotInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.presenterProvider = new CachingProvider(2, new ChatbotViewModelFactoryImpl());
    }

    @Override
    public final void inject(Object instance) {
        // A null instance passes this cast and then fails with NullPointerException on the next
        // line.
        ChatbotWebActivity chatbotWebActivity = (ChatbotWebActivity) instance;
        chatbotWebActivity.androidInjector = appComponent.activityInjector();
        chatbotWebActivity.viewModelFactory = (ChatbotViewModel.ViewModelFactory) presenterProvider.instance;
    }
}
