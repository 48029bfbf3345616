/*
 * Holds the views of a coupon product entry in public fields that the constructor leaves unset,
 * and switches the coupon product link off for sellers and on for everyone else.
 */
package kr.jalveren.iduscommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CouponInfoView extends RelativeLayout {
	public View thumbnail;
	public ImageView productImage;
	
	public TextView titleText;
	public TextView sellerText;
	public TextView dateText;
	public TextView priceText;
	public TextView shippingText;
	public TextView couponProductGo;
	
	public CouponInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TextView getActCpnMk_txt_couponProductGo() {
		return couponProductGo;
	}

	/**
	 * Needs couponProductGo assigned first; GONE also frees the link's layout space.
	 */
	public void setSeller(boolean isSeller){
		if(isSeller){
			couponProductGo.setVisibility(View.GONE);
		}
		else{
			couponProductGo.setVisibility(View.VISIBLE);
		}
	}

}
