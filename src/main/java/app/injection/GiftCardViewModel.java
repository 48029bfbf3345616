package app.injection;

import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity;
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel.ReceivedGiftCardDetailViewModelFactory;
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.log.ReceivedGiftCardDetailLogService;

/**
 * Members injector for the received gift card detail screen (ActivitySubcomponentFactory2 case 8): the
 * log service factory builds the screen's log service for the given gift card, the view model factory
 * takes the component's gift card API.
 */
public final class GiftCardViewModel implements AndroidInjector {
    public final AppComponent component;

    public GiftCardViewModel(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ReceivedGiftCardDetailActivity activity = (ReceivedGiftCardDetailActivity) instance;
        activity.androidInjector = component.activityInjector();
        activity.detailViewModelFactory = ReceivedGiftCardDetailLogService::new;
        activity.viewModelFactory = new ReceivedGiftCardDetailViewModelFactory(component.giftCardApiProvider);
    }
}
