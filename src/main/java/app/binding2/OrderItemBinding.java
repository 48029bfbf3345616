/*
 * Binds a ComposeCardModel to an order card: header, status, date, recipient, product name,
 * option, count, image, link row, an overlay and two Compose views. setModel stores the model,
 * marks bit 0x1 and requests a rebind. executeBindings reads the model's fields, derives labels
 * and visibility flags, and applies them when bit 0x1 or the invalidation bit 0x2 is set. Clicks
 * go through two reused action objects that send OpenLink and OpenOrderDetail events to the
 * model's eventSink, together with its section and index.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.order.OrderListType;

import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import order.ComposeCardModel;
import order.button.OrderButtonData;
import order.button.OrderButtonItem;
import orderlist.OrderListEvent;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class OrderItemBinding extends ComposeCardBinding {

    // Binding indexes of views that have an id but no bound expression.
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Created on the first bind with a non-null model and reused; each pass retargets its item at
     * the new model.
     */
    public OrderItemLinkAction linkAction;

    /**
     * One instance serves as the listener on both the product layout and the image card.
     */
    public OrderItemDetailAction detailAction;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2, and bit 0x1
     * marks a new model.
     */
    public long dirtyFlags = -1L;

    public final FrameLayout rootLayout;

    public final View overlayView;

    public final Group headerGroup;

    public final Group recipientGroup;

    public final AppCompatImageView productImage;

    public final AppCompatTextView overlayText;

    static {
        // Slots 18 to 20 are placed by id through this table and are held only as locals in the
        // constructor.
        viewIdToIndex.put(R.id.cl_product, 18);
        viewIdToIndex.put(R.id.iv_calendar, 19);
        viewIdToIndex.put(R.id.iv_gift, 20);
    }

    public OrderItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, null, viewIdToIndex));
    }

    /**
     * mapBindings fills 21 slots. Slot 0 is the root FrameLayout, 17 the overlay view, 2 and 4 the
     * two groups, 8 the product image and 9 the overlay text; the remaining bound views go to the
     * ComposeCardBinding constructor.
     */
    private OrderItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[11], (ComposeView) bindings[16],
                (ComposeView) bindings[15], (CardView) bindings[7], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[1]);

        ConstraintLayout productContent = (ConstraintLayout) bindings[18];
        AppCompatImageView calendarIcon = (AppCompatImageView) bindings[19];
        AppCompatImageView giftIcon = (AppCompatImageView) bindings[20];

        // The mapping tags are cleared on every bound view before the root tag is set and a full
        // first pass is queued.
        this.productLayout.setTag(null);
        this.buttonsComposeView.setTag(null);
        this.extraComposeView.setTag(null);
        this.imageCard.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (View) bindings[17];
        this.overlayView.setTag(null);
        this.headerGroup = (Group) bindings[2];
        this.headerGroup.setTag(null);
        this.recipientGroup = (Group) bindings[4];
        this.recipientGroup.setTag(null);
        this.productImage = (AppCompatImageView) bindings[8];
        this.productImage.setTag(null);
        this.overlayText = (AppCompatTextView) bindings[9];
        this.overlayText.setTag(null);
        this.statusTextView.setTag(null);
        this.dateTextView.setTag(null);
        this.recipientTextView.setTag(null);
        this.linkTextView.setTag(null);
        this.optionTextView.setTag(null);
        this.countText.setTag(null);
        this.productNameTextView.setTag(null);
        this.headerTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Id 115 is the one setVariable maps to this setter.
     */
    @Override
    public final void setModel(ComposeCardModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        ComposeCardModel model = this.model;
        // The model is the only variable, so a single mask, 0x3, guards every computation and view
        // update.
        long modelDirty = dirtyFlags & 0x3L;
        boolean statusVisible;
        boolean extraContentVisible;
        String recipientLabel;
        boolean overlayVisible;
        boolean linkVisible;
        String statusValue;
        OrderItemDetailAction orderItemDetailAction;
        String productName;
        boolean recipientVisible;
        SpannableStringBuilder headerValue;
        String imageUrl;
        String linkLabel;
        boolean headerVisible;
        String dateValue;
        boolean buttonsVisible;
        Drawable linkDrawable;
        boolean overlayTextVisible;
        String countLabel;
        OrderItemLinkAction orderItemLinkAction;
        String optionValue;
        if (modelDirty != 0L) {
            OrderButtonData buttonData;
            int itemCount;
            String recipientName;
            String linkUrl;
            boolean overlayHidden;
            if (model != null) {
                itemCount = model.itemCount;
                // The action objects are reused and retargeted, so the listeners keep the same
                // instance across rebinds.
                orderItemLinkAction = linkAction;
                if (orderItemLinkAction == null) {
                    orderItemLinkAction = new OrderItemLinkAction();
                    linkAction = orderItemLinkAction;
                }
                orderItemLinkAction.item = model;
                statusVisible = model.isStatusVisible;
                orderItemDetailAction = detailAction;
                if (orderItemDetailAction == null) {
                    orderItemDetailAction = new OrderItemDetailAction();
                    detailAction = orderItemDetailAction;
                }
                orderItemDetailAction.item = model;
                headerValue = model.headerText;
                optionValue = model.optionText;
                recipientName = model.recipientName;
                statusValue = model.statusText;
                extraContentVisible = model.isExtraContentVisible;
                overlayTextVisible = model.isOverlayTextVisible;
                linkUrl = model.linkUrl;
                productName = model.productName;
                overlayHidden = model.isOverlayHidden;
                recipientVisible = model.isRecipientVisible;
                buttonData = model.buttonData;
                dateValue = model.dateText;
                imageUrl = model.imageUrl;
                headerVisible = model.isHeaderVisible;
                linkLabel = model.linkLabel;
            } else {
                // A null model yields null texts, null actions, itemCount 0 and false flags.
                // Because overlayHidden is also false, the overlay still ends up visible.
                headerVisible = false;
                overlayHidden = false;
                overlayTextVisible = false;
                extraContentVisible = false;
                itemCount = 0;
                statusVisible = false;
                recipientVisible = false;
                buttonData = null;
                linkUrl = null;
                optionValue = null;
                recipientName = null;
                statusValue = null;
                orderItemLinkAction = null;
                orderItemDetailAction = null;
                productName = null;
                headerValue = null;
                dateValue = null;
                imageUrl = null;
                linkLabel = null;
            }
            // Labels are formatted from string resources on every model pass: an itemCount of 3 is
            // passed as an Integer into format_count_with_slash, and recipientName fills to_name.
            countLabel = String.format(this.countText.getResources().getString(R.string.format_count_with_slash),
                    Integer.valueOf(itemCount));
            recipientLabel = String.format(this.recipientTextView.getResources().getString(R.string.to_name),
                    recipientName);
            overlayVisible = !overlayHidden;
            boolean linkUrlEmpty;
            // A null linkUrl counts as not empty, so it still gets the arrow drawable; only ""
            // removes it.
            if (linkUrl != null) {
                linkUrlEmpty = linkUrl.isEmpty();
            } else {
                linkUrlEmpty = false;
            }
            dirtyFlags = modelDirty != 0L ? dirtyFlags | (linkUrlEmpty ? 0x8L : 0x4L) : dirtyFlags;
            List<List<OrderButtonItem>> buttonRows;
            if (buttonData != null) {
                buttonRows = buttonData.rows;
            } else {
                buttonRows = null;
            }
            // The label follows the same null rule: a null label keeps the link row visible, and
            // an empty label hides it.
            boolean linkLabelEmpty = linkLabel != null ? linkLabel.isEmpty() : false;
            // The arrow is only shown when there is a link to follow.
            linkDrawable = linkUrlEmpty ? null
                    : DrawableUtils.getDrawable(this.linkTextView.getContext(), R.drawable.arrow_right_p5_16);
            linkVisible = !linkLabelEmpty;
            // Buttons show unless the row list exists and is empty: null buttonData or null rows
            // give true, and an empty list gives false.
            buttonsVisible = !(buttonRows != null ? buttonRows.isEmpty() : false);
        } else {
            // Defaults for a pass with no model change; they are never applied, because the block
            // below uses the same test.
            recipientVisible = false;
            overlayVisible = false;
            headerVisible = false;
            linkVisible = false;
            buttonsVisible = false;
            extraContentVisible = false;
            statusVisible = false;
            overlayTextVisible = false;
            orderItemLinkAction = null;
            optionValue = null;
            countLabel = null;
            statusValue = null;
            dateValue = null;
            orderItemDetailAction = null;
            recipientLabel = null;
            linkDrawable = null;
            linkLabel = null;
            imageUrl = null;
            productName = null;
            headerValue = null;
        }
        // The 0x4 and 0x8 bits set above lie outside this mask, so this test matches modelDirty.
        if ((dirtyFlags & 0x3L) != 0L) {
            // The product layout and the image card both open the order detail through the same
            // action.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.productLayout, orderItemDetailAction);
            ViewBindingsKt.setVisibleOrGone(this.buttonsComposeView, buttonsVisible);
            ViewBindingsKt.setVisibleOrGone(this.extraComposeView, extraContentVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageCard, orderItemDetailAction);
            ViewBindingsKt.setVisibleOrGone(this.overlayView, overlayVisible);
            ViewBindingsKt.setVisibleOrGone(this.headerGroup, headerVisible);
            // The recipient group and overlay text use setVisibleOrInvisible; the other visibility
            // flags use setVisibleOrGone.
            ViewBindingsKt.setVisibleOrInvisible(this.recipientGroup, recipientVisible);
            AppCompatImageView imageView = this.productImage;
            // The product image gets a null scale argument and the placeholder drawable for both
            // fallback slots.
            ViewBindingsKt.loadImage(imageView, imageUrl, null,
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.productImage.getContext(), R.drawable.placeholder), false);
            ViewBindingsKt.setVisibleOrInvisible(this.overlayText, overlayTextVisible);
            TextBindingAdapter.setText(this.statusTextView, statusValue);
            ViewBindingsKt.setVisibleOrGone(this.statusTextView, statusVisible);
            TextBindingAdapter.setText(this.dateTextView, dateValue);
            TextBindingAdapter.setText(this.recipientTextView, recipientLabel);
            TextBindingAdapter.setDrawable(this.linkTextView, linkDrawable);
            TextBindingAdapter.setText(this.linkTextView, linkLabel);
            ViewBindingsKt.setVisibleOrGone(this.linkTextView, linkVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.linkTextView, orderItemLinkAction);
            ViewBindingsKt.setNonBreakingText(this.optionTextView, optionValue);
            TextBindingAdapter.setText(this.countText, countLabel);
            TextBindingAdapter.setText(this.productNameTextView, productName);
            TextBindingAdapter.setText(this.headerTextView, headerValue);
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

    /**
     * Setting exactly 0x2 is enough, because the only mask used, 0x3, covers it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No child fields are observed, so this always returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sends OpenLink with the URL, section and index only when the URL has characters; with an
     * empty URL a click does nothing.
     */
    public static final class OrderItemLinkAction implements Function0 {
        public ComposeCardModel item;

        @Override
        public final Object invoke() {
            ComposeCardModel model = item;
            String linkUrl = model.linkUrl;
            if (linkUrl.length() != 0) {
                model.eventSink.send(new OrderListEvent.Navigation.OpenLink(linkUrl, model.section, model.index));
            }
            return null;
        }
    }

    /**
     * Sends OpenOrderDetail with orderId, section and index for every list type except the two
     * excluded below.
     */
    public static final class OrderItemDetailAction implements Function0 {
        public ComposeCardModel item;

        @Override
        public final Object invoke() {
            ComposeCardModel model = item;
            OrderListType listType = model.listType;
            // Private and time-deal orders have no detail screen.
            if (listType != OrderListType.PRIVATE && listType != OrderListType.QUALAVIK) {
                model.eventSink.send(
                        new OrderListEvent.Navigation.OpenOrderDetail(model.orderId, model.section, model.index));
            }
            return null;
        }
    }

    /**
     * Only id 115 is accepted and cast to ComposeCardModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ComposeCardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
