package about;

import aboutdomain.AboutViewModelProvider;
import app.about.AboutViewModel;
import app.reporting2.LegacyApiHolder;
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider;

/**
 * AboutViewModel's assisted factory: the screen passes the app version, the dependencies come from the
 * providers; each call builds a new view model.
 */
public final class AboutViewModelFactory implements AboutViewModel.Factory {
    private final AboutViewModelProvider dependencies;

    public AboutViewModelFactory(AboutViewModelProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public AboutViewModel create(String clientAppVersion) {
        return new AboutViewModel(clientAppVersion, (LegacyApiHolder) dependencies.useCaseProvider.get(),
                (AboutIDusStringProvider) dependencies.stringProvider.get());
    }
}
