package app.core.lambdas;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger;
import app.recommendation.log.RecommendationLogger;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.api.model.checkout.Coupon;
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity;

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
        // Any caseIndex other than 1 and 3 falls to default and does nothing.
        switch (caseIndex) {
            case 1: {
                CheckoutActivity checkoutActivity = (CheckoutActivity) target;
                Coupon coupon = (Coupon) argument;
                checkoutActivity.getViewModel().applyCoupon(coupon);
                return Unit.INSTANCE;
            }
            case 3: {
                RecommendationLogger recommendationLogger = (RecommendationLogger) target;
                // The tracker is bound to the argument's lifecycle, not to the logger.
                return new ListImpressionLogger(((LifecycleOwner) argument).getLifecycle(), recommendationLogger.buildImpressionLog(), 0.5f, 0.5f, false, false);
            }
            // Kinds 0 (kotlin.text.Regex's internal a(..)), 2 (the gift detail's BG log) and 4 (a discount default
            // impression) are not handled: nothing builds them. ObserverDispatcher builds kind 1.
            default:
                return Unit.INSTANCE;
        }
    }
}
