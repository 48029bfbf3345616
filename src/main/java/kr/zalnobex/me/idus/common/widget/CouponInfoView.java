/*
 * A coupon card layout whose image and text views are public fields for callers to assign and
 * fill; setSeller switches the product-link text on or off.
 */
package kr.zalnobex.me.idus.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CouponInfoView extends RelativeLayout {

    public View couponRootView;
    public ImageView couponImageView;
    public TextView couponTitleText;
    public TextView couponPriceText;
    public TextView couponPeriodText;
    public TextView couponDescText;
    public TextView couponStatusText;
    public TextView couponProductGoText;


    public CouponInfoView(Context context, AttributeSet attSet) {
        super(context, attSet);
    }

    /**
     * Returns the same view as the couponProductGoText field.
     */
    public TextView getActCpnMk_txt_couponProductGo() {
        return couponProductGoText;
    }

    /**
     * couponProductGoText must be assigned before this call, because it is dereferenced without a
     * null check; sellers get GONE, everyone else VISIBLE.
     */
    public void setSeller(boolean isSeller) {
        if (isSeller) {
            couponProductGoText.setVisibility(GONE);
        }
        else {
            couponProductGoText.setVisibility(VISIBLE);
        }
    }
}
