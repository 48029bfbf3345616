/*
 * Binds one coupon row (icon, four text lines, divider) to an InfoState, and turns taps on the row
 * into checkout events. setState or setVariable(115) stores the state, marks bit 1 and requests a
 * rebind. executeBindings then reads every value from the state in a single pass and pushes text,
 * visibility and enabled/selected styling to the views. A single CouponClickAction is reused
 * across rebinds and is pointed at the current state each time, so a tap always acts on the most
 * recently bound coupon.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon;

import checkout.CheckoutAction;
import app.gift.coupon.InfoState;
import app.event3.EntityEventListener;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CouponItemBinding extends InfoBinding {
    /**
     * Created lazily on the first bind with a non-null state and reused afterwards. Only its item
     * field changes between rebinds.
     */
    public CouponItemBinding.CouponClickAction couponAction;
    /**
     * Bit 1 is set by setState and bit 2 by invalidateAll. executeBindings treats either bit as a
     * reason to rebind everything.
     */
    public long dirtyFlags;

    public CouponItemBinding(DataBindingComponent bindingComponent, View root0, LinearLayoutCompat root,
            AppCompatImageView icon, AppCompatTextView line1, AppCompatTextView line2, AppCompatTextView line3,
            AppCompatTextView line4, View divider) {
        super(bindingComponent, root0, root, icon, line1, line2, line3, line4, divider);
    }

    /** Binds the views of layout_gift_coupon_selector_item under its root (see InfoBinding.inflate). */
    public CouponItemBinding(DataBindingComponent bindingComponent, View root0) {
        this(bindingComponent, root0, (LinearLayoutCompat) root0, root0.findViewById(R.id.iv_icon),
                root0.findViewById(R.id.tv_title), root0.findViewById(R.id.tv_subtitle), root0.findViewById(R.id.tv_label),
                root0.findViewById(R.id.tv_description), root0.findViewById(R.id.divider));
        root0.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public final void setState(InfoState state) {
        this.state = state;
        synchronized (this) {
            // Guarded by this lock because the bits may be set on one thread and read and cleared
            // in executeBindings on another.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InfoState state = this.state;
        // Mask 3 covers both bits, so a new state and a full invalidation take the same path. When
        // neither bit is set, no view is touched.
        long stateDirty = dirtyFlags & 3L;
        boolean selected = false;
        String label;
        String title;
        String subtitle;
        CharSequence description;
        CouponItemBinding.CouponClickAction couponActionDirty;
        boolean enabled;
        boolean hasCoupon;
        boolean hasLabel;
        boolean hasSubtitle;
        boolean hasDescription;
        if (stateDirty != 0L) {
            Coupon coupon;
            boolean stateSelected;
            if (state != null) {
                label = state.getRequirementText();
                title = state.getTitleText();
                coupon = state.getCoupon();
                subtitle = state.getSubtitle();
                description = state.getExpiryText();
                // Reuses the listener object rather than allocating one per rebind. The throttled
                // click listener still receives the same Function0 after a state change.
                couponActionDirty = couponAction;
                if (couponActionDirty == null) {
                    couponActionDirty = new CouponItemBinding.CouponClickAction();
                    couponAction = couponActionDirty;
                }
                couponActionDirty.item = state;
                enabled = state.getApplicable();
                stateSelected = state.getSelected();
            } else {
                label = null;
                title = null;
                coupon = null;
                subtitle = null;
                description = null;
                // With a null state the row gets a null click listener, which means
                // CouponClickAction.invoke never runs against a null item.
                couponActionDirty = null;
                stateSelected = false;
                enabled = false;
            }
            // Empty and null strings both count as length 0. For example, a subtitle of "" gives
            // hasSubtitle false, and line2 is hidden rather than shown blank.
            int labelLength = label != null ? label.length() : 0;
            hasCoupon = coupon != null;
            int subtitleLength = subtitle != null ? subtitle.length() : 0;
            int descriptionLength = description != null ? description.length() : 0;
            hasLabel = labelLength > 0;
            hasSubtitle = subtitleLength > 0;
            hasDescription = descriptionLength > 0;
            selected = stateSelected;
        } else {
            label = null;
            title = null;
            subtitle = null;
            description = null;
            couponActionDirty = null;
            hasDescription = false;
            hasCoupon = false;
            enabled = false;
            hasLabel = false;
            hasSubtitle = false;
        }
        if (stateDirty != 0L) {
            // The root gets null for the enabled argument, so only its selected state is driven
            // here. The icon and the text lines also get the applicable flag.
            ViewBindingsKt.applyEnabledState(root, null, selected);
            // A delay of 0 is passed to the throttled click helper, and couponActionDirty is the
            // shared CouponClickAction, or null when the state is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, root, couponActionDirty);
            ViewBindingsKt.applyEnabledState(icon, enabled, selected);
            TextBindingAdapter.setText(line1, title);
            ViewBindingsKt.applyEnabledState(line1, enabled, selected);
            TextBindingAdapter.setText(line2, subtitle);
            ViewBindingsKt.bindVisibility(line2, hasSubtitle);
            ViewBindingsKt.applyEnabledState(line2, enabled, selected);
            TextBindingAdapter.setText(line3, label);
            ViewBindingsKt.bindVisibility(line3, hasLabel);
            ViewBindingsKt.applyEnabledState(line3, enabled, selected);
            TextBindingAdapter.setText(line4, description);
            ViewBindingsKt.bindVisibility(line4, hasDescription);
            // The divider is shown only when the state carries a Coupon object, independent of
            // whether any of the text lines are visible.
            ViewBindingsKt.bindVisibility(divider, hasCoupon);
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
            // Replaces rather than ORs the bits. The value 2 falls inside mask 3, so the next
            // executeBindings rebinds every view.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The click callback handed to the throttled listener. It reads item with no null check, so it
     * depends on executeBindings having set item from a non-null state.
     */
    public static final class CouponClickAction implements Function0 {
        public InfoState item;

        @Override
        public final Object invoke() {
            InfoState state = item;
            String url = state.getCouponCode();
            EntityEventListener eventBus = state.getStatusBadge();
            // A non-empty getCouponCode value sends a Proceed action through onEntityAdded.
            // Otherwise the state's optional listener runs first, and then a SelectCoupon event
            // for the state's coupon goes through onEntityUpdated.
            if (url.length() > 0) {
                eventBus.onEntityAdded(new CheckoutAction.Proceed(state));
            } else {
                Function0 onClose = state.getListener();
                if (onClose != null) {
                    onClose.invoke();
                }
                eventBus.onEntityUpdated(new giftcheckout.GiftCheckoutEntity.SelectCoupon(state.getCoupon()));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id this binding accepts, and setState notifies with the same
        // id. Any other id returns false and changes nothing.
        if (115 == variableId) {
            setState((InfoState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
