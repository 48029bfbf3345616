/*
 * Binds a price-info row that takes no variables: setVariable accepts none, and executeBindings
 * writes fixed values. Texts are set to null, the subtitle, price, discount and title views are
 * hidden, false is passed to applyEnabledState for the root, image and text views, the root gets
 * no click listener and the discount text gets a gray color. The pass runs whenever bit 0x1 or 0x2
 * is set; the constructor's invalidateAll sets 0x2, so the views are reset once after mapping.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class PriceInfoBinding2 extends CouponExhibitionBase {

    /**
     * Maps the divider's id to slot 7 so mapBindings places that view there though it has no
     * binding expression; filled once in the static block.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public EmptyAction action;

    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 0x2.
     */
    public long dirtyFlags = -1L;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleView4;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView priceView;

    public final AppCompatTextView discountView;

    @Override
    public final void executeBindings() {
        Boolean falseValue = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 is bit 0x1 or the invalidateAll bit 0x2.
        long changed = dirtyFlags & 3L;
        int textColor;
        if (changed != 0L) {
            if (changed != 0L) {
                dirtyFlags |= 4L;
            }
            // Resolved through the discount view, so the color comes from that view's resources.
            textColor = androidx.databinding.ViewDataBinding.getColorFromResource(discountView, R.color.gray_scale04);
        } else {
            textColor = 0;
        }
        // Every value in this block is a constant, so repeated passes write identical results.
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingsKt.applyEnabledState((LinearLayoutCompat) rootLayout, falseValue, null);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, (LinearLayoutCompat) rootLayout, null);
            ViewBindingsKt.applyEnabledState(imageView, falseValue, falseValue);
            textutils.TextBindingAdapter.setText(titleView4, null);
            ViewBindingsKt.applyEnabledState(titleView4, falseValue, falseValue);
            textutils.TextBindingAdapter.setText(subtitleView, null);
            ViewBindingsKt.visibility(subtitleView, falseValue);
            ViewBindingsKt.applyEnabledState(subtitleView, falseValue, falseValue);
            textutils.TextBindingAdapter.setText(priceView, null);
            ViewBindingsKt.visibility(priceView, falseValue);
            textutils.TextBindingAdapter.setText(discountView, null);
            discountView.setTextColor(textColor);
            ViewBindingsKt.visibility(discountView, false);
            textutils.TextBindingAdapter.setText(titleView, null);
            ViewBindingsKt.visibility(titleView, falseValue);
            ViewBindingsKt.applyEnabledState(titleView, falseValue, falseValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final class EmptyAction implements Function0 {
        @Override
        public final Object invoke() {
            throw null;
        }
    }

    static {
        viewsWithIds.put(R.id.view_divider, 7);
    }

    public PriceInfoBinding2(androidx.databinding.DataBindingComponent fxcomponent, View fview) {
        // Eight slots: 0 root, 1 image, 2 titleView4, 3 the superclass title view, 4 subtitle, 5
        // price, 6 discount, 7 divider.
        this(fxcomponent, fview, androidx.databinding.ViewDataBinding.mapBindings(fxcomponent, fview, 8, null, viewsWithIds));
    }

    private PriceInfoBinding2(androidx.databinding.DataBindingComponent fxcomponent, View fview, Object[] bindings) {
        // Slots 0, 3 and 7 are kept by the superclass as root, title view and divider.
        super(fxcomponent, fview, (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[3], (View) bindings[7]);
        ((LinearLayoutCompat) rootLayout).setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView4 = (AppCompatTextView) bindings[2];
        this.titleView4.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[4];
        this.subtitleView.setTag(null);
        this.priceView = (AppCompatTextView) bindings[5];
        this.priceView.setTag(null);
        this.discountView = (AppCompatTextView) bindings[6];
        this.discountView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(fview);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
