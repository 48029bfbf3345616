/*
 * Binds a CategoryShopItem to a frame container that includes a home footer layout. setData and
 * field changes set bits in dirtyFlags and request a rebind. executeBindings then takes a snapshot
 * of the bits and clears them under the lock, reads the item's observed tab state, and pushes the
 * tab title, a fixed title and a click handler into the included footer binding. The click handler
 * is reused across rebinds and sends a shop filter event for the current tab through the item's
 * event notifier.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.category.shop.CategoryShopItem;
import app.categoryshop2.CategoryTab;
import category.shop.action.ShopEvent;
import app.event3.EntityEventListener;
import app.model.ViewClickExtensionsKt;

public final class HomeFooterBinding4 extends ToolbarBinding2 {
    /**
     * Describes the one include: the footer layout fills slot 1 of the bindings array, inside the
     * root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags;
    @NonNull
    public final FrameLayout container;
    @Nullable
    public HomeFooterBinding4.FooterClickHandler footerClickHandler;

    public HomeFooterBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the container at 0 and the included footer binding at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private HomeFooterBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HomeFooterLayoutBinding) bindings[1]);
        // Starts with every bit set, but the invalidateAll call at the end of this constructor
        // replaces it with 8.
        this.dirtyFlags = -1L;
        // Link the included footer binding back to this binding
        ViewDataBinding footer = this.footer;
        if (footer != null) {
            // Makes the footer a child of this binding, so its changes and lifecycle follow this
            // one.
            setContainedBinding(footer);
        }
        this.container = (FrameLayout)bindings[0];
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setData(@Nullable CategoryShopItem data) {
        this.data = data;
        synchronized(this) {
            // Bit 4 means the data changed; executeBindings tests it through masks 14 and 12.
            this.dirtyFlags |= 4L;
        }

        // 115 is the id of the data variable, the same one matched in setVariable.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Handles changes from the included footer (local field 0): only field id 0 sets bit 1 and
     * reports a change.
     */
    public final boolean onFooterChanged(int index) {
        if (index != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CategoryShopItem data = this.data;
        // Mask 14 covers bits 2, 4 and 8 (state changed, data set, full invalidate), and each of
        // them needs the tab title recomputed. For example, after setData alone dirtyFlags is 4: 4
        // & 14 = 4 runs this block, while 4 & 8 = 0 skips the fixed title.
        long stateDirtyFlags = 14L & dirtyFlags;
        String tabTitle = null;
        HomeFooterBinding4.FooterClickHandler clickHandler;
        if (stateDirtyFlags != 0L) {
            // Mask 12 (data or invalidate) points the reused handler at the current item. With a
            // null item the handler passed to the container is null.
            if ((dirtyFlags & 12L) != 0L && data != null) {
                clickHandler = this.footerClickHandler;
                if (clickHandler == null) {
                    clickHandler = new HomeFooterBinding4.FooterClickHandler();
                    this.footerClickHandler = clickHandler;
                }

                clickHandler.item = data;
            } else {
                clickHandler = null;
            }

            ObservableField state;
            if (data != null) {
                state = data.state;
            } else {
                state = null;
            }

            // Registers the item's state field as local field 1 so its changes reach
            // onFieldChange. Passing null drops an earlier registration.
            this.updateRegistration(1, state);
            CategoryTab tab;
            if (state != null) {
                tab = (CategoryTab) state.get();
            } else {
                tab = null;
            }

            if (tab != null) {
                tabTitle = tab.getTitle();
            }
        } else {
            clickHandler = null;
        }

        // Bit 8 is set only by invalidateAll, so the unselected flag and the fixed title are
        // written once per full invalidate.
        if ((8L & dirtyFlags) != 0L) {
            this.footer.setSelected(Boolean.FALSE);
            this.footer.setTitleText(this.getRoot().getResources().getString(R.string.show_more_postfix));
        }

        if (stateDirtyFlags != 0L) {
            this.footer.setSubtitleText(tabTitle);
        }

        if ((dirtyFlags & 12L) != 0L) {
            // A zero delay is used; the throttled listener runs the handler when the container is
            // clicked.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickHandler);
        }

        // Flushes the footer's own bindings now so its views show the values just set.
        this.footer.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included footer also counts as pending here.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone still runs every block in executeBindings, since 8 & 14 and 8 & 12 are
            // both nonzero.
            this.dirtyFlags = 8L;
        }

        // The footer is invalidated as well, so all of its views rebind too.
        this.footer.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included footer; 1 is the state ObservableField registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                HomeFooterLayoutBinding footerBinding = (HomeFooterLayoutBinding)object;
                return this.onFooterChanged(fieldId);
            case 1:
                ObservableField stateLiveData = (ObservableField)object;
                // Only field id 0 sets bit 2. Other ids fall through to default and return false.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        throw null;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        String[] layouts = new String[1];
        layouts[0] = "layout_home_footer";
        sIncludes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_home_footer});
    }

    /**
     * Click callback; executeBindings sets item before the listener is attached to the container.
     */
    public static final class FooterClickHandler implements Function0 {
        public CategoryShopItem item;

        @Override
        public final Object invoke() {
            CategoryShopItem shopItem = this.item;
            CategoryTab tab = shopItem.state.b;
            // With no tab in the state, a click sends nothing and returns null.
            if (tab != null) {
                EntityEventListener listener = shopItem.eventNotifier;
                // The event carries the item model's index together with the tab's code and title.
                ShopEvent.ShopFilterEvent eventNotification = new ShopEvent.ShopFilterEvent(shopItem.model.index, tab.getCode(), tab.getTitle());
                listener.onEntityUpdated(eventNotification);
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setData((CategoryShopItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
