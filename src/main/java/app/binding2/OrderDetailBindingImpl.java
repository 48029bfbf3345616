/*
 * Binds an order row. The private constructor keeps six of the twelve mapped views and calls
 * invalidateAll, and setViewModel stores an OrderItem and marks bit 1. executeBindings copies the
 * dirty bits, writes the item's texts and flags into the views, and wires secondText to a
 * ClickHandler that it creates once and updates with the current item. On click, the handler posts
 * either a virtual-account event or an order-total navigation event to the item's listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.order.list.product.model.OrderType;

import app.event3.EntityEventListener;
import orderlist.OrderEvents;
import orderitem.OrderItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class OrderDetailBindingImpl extends TwoTextBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Created on the first pass that has a model and reused afterwards; only its item changes
     * between passes.
     */
    public ClickHandler clickHandler;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 2.
     */
    public long dirtyFlags = -1;

    public final FrameLayout rootLayout;

    public final AppCompatTextView couponDateText;

    public final Group issueDateGroup;

    public final Group noticeGroup;

    /**
     * Adapts a click to a Kotlin Function0. invoke requires item to be set, which executeBindings
     * does before handing the handler to the view.
     */
    public static final class ClickHandler implements Function0 {

        public OrderItem item;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            OrderItem item = this.item;
            String orderNumber = item.orderNumber;
            EntityEventListener listener = item.eventListener;

            // Virtual-account orders post a VirtualAccountEvent carrying the order number; every
            // other order type takes the branch below.
            if (item.orderType == OrderType.VIRTUAL_ACCOUNT) {
                listener.onEntityAdded(new OrderEvents.VirtualAccountEvent(orderNumber));
            } else {
                // Opens the order-number screen of the order list events, the order total (products and amounts of the
                // order), as a state entity.
                listener.onEntityAdded(new OrderEvents.Navigation.OpenOrderTotal(orderNumber));
            }
            return null;
        }
    }

    static {
        // Slots 6 to 11 hold views found by id rather than by tag; the constructor keeps only
        // slots 0 to 5 as fields.
        sViewsWithIds.put(R.id.cl_header, 6);
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.ll_coupon_issue_date, 8);
        sViewsWithIds.put(R.id.space_coupon_issue_bottom, 9);
        sViewsWithIds.put(R.id.ll_notice_change_address, 10);
        sViewsWithIds.put(R.id.space_bottom, 11);
    }

    public OrderDetailBindingImpl(DataBindingComponent component, View view) {
        // Requests a 12-slot array, indices 0 to 11, which covers the highest slot, 11, in
        // sViewsWithIds.
        this(component, view, mapBindings(component, view, 12, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private OrderDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 1 and 2 become the parent's firstText and secondText; each cast below must match
        // the view type the layout puts at that slot.
        super(component, view, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponDateText = (AppCompatTextView) bindings[3];
        this.couponDateText.setTag(null);
        this.issueDateGroup = (Group) bindings[4];
        this.issueDateGroup.setTag(null);
        this.noticeGroup = (Group) bindings[5];
        this.noticeGroup.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        // Ties this binding to the root view so that it can be looked up from that view later.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;

        boolean showIssueDate;
        String buttonText;
        ClickHandler handler;

        boolean buttonClickable;

        String title;
        boolean showNotice;
        String couponDate;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Copying and clearing under the lock keeps bits set during this pass pending for the
            // next one.
            this.dirtyFlags = 0;
        }

        OrderItem item = this.viewModel;
        // Without a dirty bit or without a model, every value falls back to null or false, so the
        // views receive null texts, false flags and a null handler.
        if ((dirty & 3) == 0 || item == null) {
            buttonText = null;
            handler = null;
            buttonClickable = false;
            title = null;
            showNotice = false;
            couponDate = null;
            showIssueDate = false;
        } else {
            buttonText = item.buttonText;
            showIssueDate = item.showIssueDate;
            buttonClickable = item.buttonClickable;
            handler = this.clickHandler;
            if (handler == null) {
                handler = new ClickHandler();
                this.clickHandler = handler;
            }
            // Updating item on the reused handler makes a later click act on the model of the
            // latest pass.
            handler.item = item;
            showNotice = item.showNotice;
            couponDate = item.couponDate;
            title = item.title;
        }

        // Writes happen for bit 1 (setViewModel) or bit 2 (invalidateAll). After the constructor,
        // dirty is 2 and 2 & 3 = 2, so the views are written even before any model is set.
        if ((dirty & 3) != 0) {
            TextBindingAdapter.setText(this.couponDateText, couponDate);
            ViewBindingsKt.bindVisibility(this.issueDateGroup, showIssueDate);
            ViewBindingsKt.bindVisibility(this.noticeGroup, showNotice);
            TextBindingAdapter.setText(this.firstText, title);
            TextBindingAdapter.setText(this.secondText, buttonText);
            ViewBindingsKt.bindClickable(this.secondText, buttonClickable);
            // Registers the handler with a delay of 0; when no model is bound, handler is null
            // here.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.secondText, handler);
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, dropping any pending bit 1; the next pass still writes every view because
            // 2 & 3 is non-zero.
            this.dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final void setViewModel(OrderItem viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        // Id 115 is the one that setVariable routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false; an object that is not an OrderItem throws ClassCastException on
        // the cast.
        if (115 == variableId) {
            setViewModel((OrderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
