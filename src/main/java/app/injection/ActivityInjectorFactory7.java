/*
 * Maps an integer index to the AndroidInjector for one of twelve activity and fragment types, so a
 * single Dagger factory class serves all of them. The constructor fixes an AppComponent and an
 * index. create switches on that index, checks the given instance against the type its case
 * expects, and returns a newly built injector that shares the same AppComponent. Indices 0 to 10
 * each select one type. Every other value goes to the WebViewClientActivity branch.
 */
package app.injection;

import injection.AppComponent;

import app.feed.FeedHomeFragment;
import app.survey.ui.SurveyKeywordFragment;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity;
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity;
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity;
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity;
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity;
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity;
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity;
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity;
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity;
import kr.zalnobex.me.idus.scheme.view.KakaoLinkSchemeActivity;

public final class ActivityInjectorFactory7 implements AndroidInjector.Factory {
    /**
     * Fixed for the life of the factory and decides which case of create runs. The index must be
     * paired with the type that its case casts to, or create throws ClassCastException.
     */
    public final int index;

    public final AppComponent appComponent;

    public ActivityInjectorFactory7(AppComponent appComponent, int index) {
        this.index = index;
        this.appComponent = appComponent;
    }

    /**
     * Builds a new injector object on every call, so the injectors returned by separate calls
     * share nothing except what they reach through appComponent.
     */
    @Override
    public final AndroidInjector create(Object instance) {
        // Each case first casts instance and calls getClass on it, purely as a check. A wrong type
        // throws ClassCastException and null throws NullPointerException, both before any injector
        // is built. The getClass result is discarded.
        switch (index) {
            case 0: {
                ((AnniversaryMissionWebActivity) instance).getClass();
                return new AnniversaryMissionInjector(appComponent);
            }
            case 1: {
                ((ChatbotWebActivity) instance).getClass();
                return new ChatbotInjector(appComponent);
            }
            case 2: {
                ((CommentListActivity) instance).getClass();
                return new CommentListInjector(appComponent);
            }
            case 3: {
                ((FeedHomeFragment) instance).getClass();
                return new ProfileInjector(appComponent);
            }
            case 4: {
                ((CalleRelActivity) instance).getClass();
                return new CalleRelInjector(appComponent);
            }
            case 5: {
                ((KakaoLinkSchemeActivity) instance).getClass();
                return new KakaoLinkSchemeActivityInjector(appComponent);
            }
            case 6: {
                ((OrderCancelResultActivity) instance).getClass();
                return new OrderCancelResultActivityInjector(appComponent);
            }
            case 7: {
                ((ProductDetailActivity) instance).getClass();
                return new ProductDetailActivityInjector(appComponent);
            }
            case 8: {
                ((RefundAccountChangeActivity) instance).getClass();
                return new RefundAccountChangeActivityInjector(appComponent);
            }
            case 9: {
                ((PrilaRenActivity) instance).getClass();
                return new PrilaRenActivityMembersInjector(appComponent);
            }
            case 10: {
                ((SurveyKeywordFragment) instance).getClass();
                return new ViewMembersInjector(appComponent);
            }
            // Reached for index 11 and for any value outside 0 to 10, such as 12 or -1. An
            // unexpected index therefore does not fail on its own; it fails with
            // ClassCastException only when instance is not a WebViewClientActivity.
            default: {
                ((WebViewClientActivity) instance).getClass();
                return new WebViewClientActivityInjector(appComponent);
            }
        }
    }
}
