/*
 * Binds a coupon row: the coupon name goes into one text view, shown only when the name is
 * non-empty, and the coupon code into the other, whose text colour and arrow drawable follow the
 * item's selected state. setItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and, when either low bit is
 * set, pushes every value to the views at once. A click on the container goes through a reused
 * ItemClickHandler that reports a coupon update event to the item's listener.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import coupon3.CouponItem2;
import couponaction.CouponCommandEvents;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ArrowLabelBinding extends TwoTextBinding4  {
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x2. Bit 0x1
     * marks a new item, bit 0x2 a full rebind, and zero means nothing is pending.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout container;
    @Nullable
    public ItemClickHandler handler;
    public ArrowLabelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views from the root into a bindings array, with no included layouts and no
        // extra view ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ArrowLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, 
 View root, 
 Object[] bindings  ) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        // Removes the tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

@Override
public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, since executeBindings treats either of the
                // two low bits as a reason to rebind everything.
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
@Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

@Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false ;
    }

    @Override
    public final void setItem(CouponItem2 item) {
        this.item = item;
        synchronized(this) {
            // 115 is the variable id that setVariable also matches for the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setItem arriving during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponItem2 itemih = item;
        long itemDirtyFlags = dirtyFlags & 0x3L;
        Drawable secondTextDrawable = null;
        ItemClickHandler itemClickHandler = null;
        boolean couponNameVisible = false;
        java.lang.String itemGetCouponCodeIh;
        java.lang.String itemGetCouponNameIh;
        int secondTextColor;

        if (itemDirtyFlags != 0) {
            boolean itemIsSelectedIh;
            if (itemih != null) {
                // read item.couponCode
                itemGetCouponCodeIh = itemih.getCouponCode();
                // read item.couponName
                itemGetCouponNameIh = itemih.getCouponName();
                // read item.selected
                itemIsSelectedIh = itemih.isSelected();
                // Reuses one handler so repeated binds don't allocate; only its item is replaced.
                itemClickHandler = handler;
                if (itemClickHandler == null) {
                    itemClickHandler = new ItemClickHandler();
                    handler = itemClickHandler;
                }
                itemClickHandler.item = itemih;
            } else {
                itemGetCouponCodeIh = null;
                itemGetCouponNameIh = null;
                itemClickHandler = null;
                itemIsSelectedIh = false;
            }
            if (itemDirtyFlags != 0) {
                dirtyFlags |= itemIsSelectedIh ? 40L : 20L;
            }
            // read item.couponName != null ? item.couponName.length() : 0
            int h = (itemGetCouponNameIh != null) ? itemGetCouponNameIh.length() : 0;
            // read selected ? @color/color_505fcd : @color/gray_scale01
            secondTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(secondText, itemIsSelectedIh ? R.color.color_505fcd : R.color.gray_scale01);
            if (itemIsSelectedIh) {
                secondTextDrawable = DrawableUtils.getDrawable(secondText.getContext(), R.drawable.arrow_right_p5_20);
            }
            if (h != 0) {
                couponNameVisible = true;
            }
        } else {
            // Reached only when neither low bit is set, and then the view updates below are
            // skipped as well.
            secondTextDrawable = null;
            itemGetCouponCodeIh = null;
            itemGetCouponNameIh = null;
            secondTextColor = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A delay of 0 is passed along with the handler, which is null when the item is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, itemClickHandler);
            TextBindingAdapter.setText(this.firstText, itemGetCouponNameIh);
            ViewBindingsKt.bindVisibility(this.firstText, couponNameVisible);
            TextBindingAdapter.setDrawable(this.secondText, secondTextDrawable);
            TextBindingAdapter.setText(this.secondText, itemGetCouponCodeIh);
            this.secondText.setTextColor(secondTextColor);
        }
    }
    // Listener Stub Implementations
    public static final class ItemClickHandler implements Function0 {
        public CouponItem2 item;
        @Override
        public final Object invoke() {

            // Needs item and its listener to be non-null at click time; the event wraps the item
            // the handler was last bound to.
            this.item.getListener().onEntityUpdated(new CouponCommandEvents.CouponUpdateEvent(this.item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, the item, is accepted; any other id returns false, and a value of another
        // type throws ClassCastException on the cast.
        if (115 == variableId) {
            setItem((CouponItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
