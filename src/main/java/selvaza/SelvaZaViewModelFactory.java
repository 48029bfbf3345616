package selvaza;

import app.provider2.EventNotifier;
import app.selvaza.SelvaZaLogger;
import giftsurveyui.SelvaZaViewModelProvider;
import zalnotra.ZalnoTraApiHolder;

/**
 * The gift survey screen's view-model factory (SelvaZaActivity.viewModelFactory): each create builds the view model
 * over the use case its source gives (the gift shop API's holder) with the screen's log service.
 */
public final class SelvaZaViewModelFactory implements EventNotifier.Factory {
    public final SelvaZaViewModelProvider viewModelSource;

    public SelvaZaViewModelFactory(SelvaZaViewModelProvider viewModelSource) {
        this.viewModelSource = viewModelSource;
    }

    @Override
    public final EventNotifier create(SelvaZaLogger logService) {
        return new EventNotifier((ZalnoTraApiHolder) this.viewModelSource.get(), logService);
    }
}
