/*
 * Binds a ProductListItem to a card made of a subtitle showing the item's title, an image, a title
 * text, a count text, a list and a main layout driven by the item's inStock observable. A click on
 * the title view flips inStock, and a click on the image sets it to false. Because inStock is
 * observed, either click leads to a pass that updates mainLayout. The list setup and the count
 * text run only on a full invalidate.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import app.dispatch7.TextViewExtensionsKt;
import app.util3.ObservableExtensionsKt;
import product.detail.holder.ProductListItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductTooltipBinding extends CountItemBinding {
    /**
     * Slot 4, the container whose visibility follows inStock.
     */
    public final ConstraintLayout mainLayout;
    /**
     * Bit 1 is the inStock flag, 2 a new item and 4 a full invalidate.
     */
    public long mDirtyFlags;
    /**
     * Cached click actions for the title view and the image. Both point at the current item.
     */
    public ProductTooltipBinding.ItemActionHandler itemActionHandler;
    public ProductTooltipBinding.ItemToggleHandler itemToggleHandler;

    public ProductTooltipBinding(DataBindingComponent bindingComponent, View root) {
        // With no include or id tables, every one of the seven slots is found through its binding
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ProductTooltipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((AppCompatImageView) bindings[6]), ((RecyclerView) bindings[3]), ((AppCompatTextView) bindings[2]), ((AppCompatTextView) bindings[1]), ((AppCompatTextView) bindings[5]));
        AppCompatImageView imageView = (AppCompatImageView) bindings[6];
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        AppCompatTextView titleView = (AppCompatTextView) bindings[2];
        AppCompatTextView subtitleView = (AppCompatTextView) bindings[1];
        AppCompatTextView countView = (AppCompatTextView) bindings[5];
        // Replaced by the full-invalidate bit 4 when invalidateAll runs at the end.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mainLayout = (ConstraintLayout) bindings[4];
        this.mainLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setItem(ProductListItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ProductListItem item = this.item;
        // Mask 7 is any bit; mask 6 below means a new item or a full invalidate.
        long observedDirty = 7L & dirtyFlags;
        boolean visible = false;
        ObservableBoolean inStock = null;
        ProductTooltipBinding.ItemToggleHandler toggleHandler = null;
        ProductTooltipBinding.ItemActionHandler actionHandler;
        SpannableStringBuilder title;
        if (observedDirty != 0L) {
            // With a null item, both handlers and the title stay null.
            if ((dirtyFlags & 6L) != 0L && item != null) {
                actionHandler = this.itemActionHandler;
                if (actionHandler == null) {
                    actionHandler = new ProductTooltipBinding.ItemActionHandler();
                    this.itemActionHandler = actionHandler;
                }

                actionHandler.adSessionItem = item;
                title = item.getTitle();
                toggleHandler = this.itemToggleHandler;
                if (toggleHandler == null) {
                    toggleHandler = new ProductTooltipBinding.ItemToggleHandler();
                    this.itemToggleHandler = toggleHandler;
                }

                toggleHandler.adSessionItem = item;
            } else {
                actionHandler = null;
                title = null;
                toggleHandler = null;
            }

            // inStock is read and registered again on every pass that reaches here, including a
            // pass for a flag change alone, so the registration follows the current item.
            if (item != null) {
                inStock = item.getInStock();
            }

            // Local id 0 routes later inStock changes to onFieldChange, which marks bit 1.
            this.updateRegistration(0, inStock);
            if (inStock != null) {
                visible = inStock.get();
            }
        } else {
            actionHandler = null;
            title = null;
        }

        // Image clicks run the toggle handler, which clears inStock. Title clicks run the action
        // handler, which flips inStock.
        if ((dirtyFlags & 6L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, toggleHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, actionHandler);
            TextBindingAdapter.setText(this.subtitleView, title);
        }

        if (observedDirty != 0L) {
            // Example: inStock true passes true to bindVisibility. After an image click sets it to
            // false, bit 1 triggers a pass that passes false.
            ViewBindingsKt.bindVisibility(this.mainLayout, visible);
        }

        // Bit 4 comes only from invalidateAll, so this list and count setup runs once per full
        // invalidate rather than once per item.
        if ((dirtyFlags & 4L) != 0L) {
            ViewBindingsKt.attachStartSnapHelper(this.recyclerView);
            RecyclerView recyclerView = this.recyclerView;
            // getDimension returns default_space_8 in pixels, which is passed along with the
            // default_space_16 resource id to the spacing decoration.
            float spacing = recyclerView.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, kr.zalnobex.me.idus.R.dimen.default_space_16, recyclerView, spacing);
            ViewBindingsKt.disableItemAnimator(this.recyclerView);
            AppCompatTextView countView = this.countView;
            // The count text is a fixed string resource, not item data.
            TextViewExtensionsKt.setSpannableText(countView,
                    countView.getResources().getString(kr.zalnobex.me.idus.R.string.ad_session_recommend_tooltip_description));
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies masks 7, 6 and 4.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the inStock flag, with fieldId 0 marks a change.
        if (localFieldId == 0) {
            ObservableBoolean inStock = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }

        return false;
    }

    public static final class ItemActionHandler implements Function0 {
        public ProductListItem adSessionItem;

        @Override
        public final Object invoke() {
            // Flips inStock, and through the registration in executeBindings this leads to a new
            // visibility pass.
            ObservableExtensionsKt.toggle(this.adSessionItem.getInStock());
            return null;
        }
    }

    public static final class ItemToggleHandler implements Function0 {
        public ProductListItem adSessionItem;

        @Override
        public final Object invoke() {
            // An ObservableBoolean notifies only when its value changes, so a click while inStock
            // is already false schedules no pass.
            this.adSessionItem.getInStock().set(false);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the item variable id that setItem notifies.
        if (115 == variableId) {
            setItem((ProductListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
