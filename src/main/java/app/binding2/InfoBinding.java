/*
 * Abstract data binding over a LinearLayoutCompat row with an icon, four text lines and a divider,
 * holding an InfoState. Both inflate methods end in ViewDataBinding.inflateInternal for
 * layout_gift_coupon_selector_item: the one-argument form supplies DataBindingUtil's default
 * component and delegates to the two-argument form.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.gift.coupon.InfoState;
import kr.zalnobex.me.idus.R;

public abstract class InfoBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;


    public final View divider;


    public final AppCompatTextView line2;


    public final AppCompatTextView line3;

    public final LinearLayoutCompat root;


    public final AppCompatTextView line1;

    public final AppCompatTextView line4;

    public final AppCompatImageView icon;


    public InfoState state;

    public abstract void setState( InfoState cVar);

    public InfoBinding( DataBindingComponent bVar,  View view, LinearLayoutCompat linearLayoutCompat,
                           AppCompatImageView appCompatImageView,  AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
     AppCompatTextView appCompatTextView3,  AppCompatTextView appCompatTextView4,  View view2){
            super( bVar, view, 0);
    // The four text views land in line1 to line4 in argument order, and the trailing View is the
    // divider.
    this.root = linearLayoutCompat;
    this.icon = appCompatImageView;
    this.line1 = appCompatTextView;
    this.line2 = appCompatTextView2;
    this.line3 = appCompatTextView3;
    this.line4 = appCompatTextView4;
    this.divider = view2;
    }

    public static InfoBinding inflate(LayoutInflater inflater) {
        // The default component is whatever was set through DataBindingUtil.setDefaultComponent,
        // which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates layout_gift_coupon_selector_item, one coupon row of the gift coupon selector. */
    @Deprecated
    public static InfoBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false the row's root is returned detached, so the
        // caller attaches it.
        return ViewDataBinding.<InfoBinding>inflateInternal(inflater, R.layout.layout_gift_coupon_selector_item, null, false, component);
    }

}
