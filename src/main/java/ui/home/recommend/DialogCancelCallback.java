/*
 * Runs one of several no-argument callbacks chosen by selector, each casting receiver and argument
 * to the types its case needs. Cases 0 to 4 report a home video click, forward a value to a
 * one-argument function, or open a deep link and log a click. Any other selector dismisses a
 * dialog and then runs an optional retry. The casts fit only when the constructor was given the
 * matching pair; otherwise invoke throws ClassCastException.
 */
package ui.home.recommend;

import app.detail.event.TextAction.TextInput;
import analytics.AnalyticsKt;
import functions.Callback;
import app.giftcard.state.GiftCardState;
import app.dialog3.CommonDialog;
import app.home.action.HomeAction;
import app.media3.VideoItemViewModel;
import app.payment2.ProductDetailAction;
import app.product.ui.ProductItemState;
import app.search.event.SearchEffect;
import kr.zalnobex.me.idus.presentation.gift.theme.log.DrataRexLogService;
import app.event3.EntityEventListener;
import kotlin.Unit;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedFilterType;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity;
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity;
import kr.zalnobex.me.idus.scheme.DeepLinkHandler;

public final class DialogCancelCallback implements Function0 {
public final int selector;

public final Object receiver;

public final Object argument;

    public DialogCancelCallback(final Object receiver, final int selector, final Object argument) {
        this.selector = selector;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            // Reports the video click to the view model's notifier, with the item's two positions,
            // the video's id and the recommendation id.
            case 0:
                final HomeRecommendVideoItemViewModel viewModel = (HomeRecommendVideoItemViewModel)receiver;
                final VideoItemViewModel it = (VideoItemViewModel)argument;
viewModel.getEventNotifier().onEntityUpdated(new HomeAction.ClickVideoAction(viewModel.getIndex(), viewModel.getIndexByHomeUnit(), it.getId(), viewModel.getRecommendId()));
return Unit.INSTANCE;
// Cases 1 and 3 only hand argument to receiver as a one-argument function, and that function's
// result is discarded.
case 1:
((kotlin.jvm.functions.Function1)receiver).invoke((ProductItemState)argument);
return Unit.INSTANCE;
// Opens the artist name as a URI from the search screen, then logs a CLICK event of type
// gift_chatbot for the search page, with all other arguments null.
case 2:
final SearchActivity searchActivity = (SearchActivity)receiver;
final SearchEffect.ShowArtist effect = (SearchEffect.ShowArtist)argument;
DeepLinkHandler.openUri(searchActivity, effect.getArtistName());
searchActivity.getRouteParamsLazy();
AnalyticsKt.logEvent(null, PageName.search, null, null, EventName.CLICK, "gift_chatbot", null, null, null, null, null, null);
return Unit.INSTANCE;
case 3:
((kotlin.jvm.functions.Function1)receiver).invoke((SalePersonalizedFilterType)argument);
return Unit.INSTANCE;
// Follows the same open-then-log flow for the gift theme screen. The string properties carry the
// theme id, the keyword and a filter built from the minimum price, maximum price and target id.
// The occasion id goes in a separate map of Long values.
case 4:
final DrataRexActivity themeActivity = (DrataRexActivity)receiver;
final GiftCardState.DrataRexEvent param = (GiftCardState.DrataRexEvent)argument;
DeepLinkHandler.openUri(themeActivity, param.getText());
final DrataRexLogService tracker = themeActivity.getListViewModel();
final PageName name = PageName.gift_theme;
final Section section = Section.floating;
final EventName event_name = EventName.CLICK;
final String event_type = "gift_chatbot";
final Map<PropertyKey, String> map = MapsKt.mapOf(new Pair<>(PropertyKey.gift_theme_id, tracker.getThemeId()), new Pair<>(PropertyKey.theme_keyword, tracker.getThemeKeyword()), new Pair<>(PropertyKey.filter, DrataRexLogService.Companion.buildFilterQuery(tracker.getMinPrice(), tracker.getMaxPrice(), tracker.getTargetId())));
final Map<PropertyKey, Long> map2 = MapsKt.mapOf(new Pair<>(PropertyKey.gift_occasion_id, tracker.getOccasionId()));
AnalyticsKt.logEvent(null, name, section, null, event_name, event_type, null, null, map, map2, null, null);
return Unit.INSTANCE;
// Kind 5 (a ProductDetailInput.TextInput action) has no case: nothing builds it.
}
// The dialog is dismissed before retry runs, and a null retry just closes it.
final CommonDialog dialog = (CommonDialog)receiver;
final Function0 retry = (Function0)argument;
dialog.dismiss();
if (retry != null) {
retry.invoke();
}
return Unit.INSTANCE;
}
}
