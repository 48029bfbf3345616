package lantevik;

import app.lantevik.LanteVikViewModel;
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse;
import ui.trial.SelroNorCompleteViewModel;

/**
 * Creates a new LanteVikViewModel for each call, from the arguments passed to create.
 */
public final class LanteVikFactoryProvider implements LanteVikViewModel.LanteVikViewModelFactory {
    @Override
    public final LanteVikViewModel create(String announcementDate, String consentNoticeMessage, java.util.List<LanteVikResponse> recommendTrialCampaigns, SelroNorCompleteViewModel logService) {
        return new LanteVikViewModel(announcementDate, consentNoticeMessage, recommendTrialCampaigns, logService);
    }
}
