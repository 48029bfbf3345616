package app.core.lambdas;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import analytics.LogSender;

import app.discount.log.DiscountLogViewModel;
import app.gift.detail.GiftGivenDetailTracker;
import app.gift.received.ReceivedGiftDetailViewModel;
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger;
import app.recommendation.log.RecommendationLogger;
import app.util.Result2;

import content.ContentSettings;
import content.ContentSource;

import holder.ContentHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kr.zalnobex.me.idus.api.model.base.Item;
import kr.zalnobex.me.idus.api.model.checkout.Coupon;
import kr.zalnobex.me.idus.api.model.gift.detail.ArtistGroup;
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity;

import lifecycle.json.JsonListHolder;

import org.json.JSONArray;

/**
 * One Function0 that dispatches on caseIndex; target and argument are cast to types that depend on
 * the case, so a mismatched pair fails with ClassCastException only when invoke runs.
 */
public final class ActionFunction implements Function0 {

    public final int caseIndex;

    public final Object target;

    public final Object argument;

    public ActionFunction(Object target, int caseIndex, Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Object argument = this.argument;
        Object target = this.target;
        // Any caseIndex outside 0 to 4 falls to default and builds a ContentHolder, so an unknown
        // index never throws here but still casts target and argument.
        switch (caseIndex) {
            case 0:
                return ((Regex) target).a((CharSequence) argument);
            case 1: {
                CheckoutActivity checkoutActivity = (CheckoutActivity) target;
                Coupon coupon = (Coupon) argument;
                int classId = CheckoutActivity.CLASS_ID;
                checkoutActivity.getViewModel().applyCoupon(coupon);
                return Unit.INSTANCE;
            }
            case 2: {
                ReceivedGiftDetailViewModel receivedGiftDetailViewModel = (ReceivedGiftDetailViewModel) target;
                Result2 result2 = (Result2) argument;
                GiftGivenDetailTracker giftGivenDetailTracker = receivedGiftDetailViewModel.logService;
                // Assumes the result is a Success holding an Item whose item is a
                // ReceivedGiftDetailResponse; any other Result2 throws ClassCastException.
                List<ArtistGroup> list = ((ReceivedGiftDetailResponse) ((Item) ((Result2.Success) result2).getValue()).getItem()).getArtistGroupList();
                Map map = kotlin.collections.MapsKt.mapOf(new Pair<>(PropertyKey.order_num, giftGivenDetailTracker.getOrderNumber()), new Pair<>(PropertyKey.owner_state, giftGivenDetailTracker.getPreviousPage()), new Pair<>(PropertyKey.gift_take_state, giftGivenDetailTracker.getCurrentPage()));
                Map extraProperties = new LinkedHashMap<>();
                JSONArray gifts = GiftGivenDetailTracker.Companion.toProductJsonArray(list);
                // The gifts property is only attached when the tracker produced an array, so a
                // null conversion sends the event without it.
                if (gifts != null) {
                    extraProperties.put(PropertyKey.gifts, gifts);
                }
                Unit unit = Unit.INSTANCE;
                // The trailing 14061 is passed through unchanged alongside the mostly null
                // arguments.
                LogSender.send(null, PageName.gift_given_detail, null, null, EventName.BG, null, null, null, map, null, extraProperties, null, 14061);
                return Unit.INSTANCE;
            }
            case 3: {
                RecommendationLogger recommendationLogger = (RecommendationLogger) target;
                // The tracker is bound to the argument's lifecycle, not to the logger.
                return new ListImpressionLogger(((LifecycleOwner) argument).getLifecycle(), recommendationLogger.buildImpressionLog(), 0.5f, 0.5f, false, false);
            }
            case 4: {
                LifecycleOwner owner = (LifecycleOwner) target;
                // Impressions are built for the today_hotdeal section with 0 as the last argument.
                return new JsonListHolder(owner.getLifecycle(), DiscountLogViewModel.buildDefaultImpression((DiscountLogViewModel) argument, Section.today_hotdeal, 0));
            }
            default:
                return new ContentHolder((ContentSource) target, kotlin.collections.b_2.h0(), (ContentSettings) argument);
        }
    }
}
