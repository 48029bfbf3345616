/*
 * Binds a shortcut category item to one text view. setTitleState stores a ShortCutCategoryItem and
 * sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings then shows the item's subtitle and
 * attaches a click action. The click action sends a ShopEvent.ShopSearchEvent, built from the
 * item's title and subtitle, through the object returned by the item's getModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;

import app.category.shortcut.ShortCutCategoryItem;
import app.model.ViewClickExtensionsKt;
import category.shop.action.ShopEvent;
import textutils.TextBindingAdapter;

public final class TextBinding4 extends TitleBinding6 {
    public TextClickAction viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction0;
    /**
     * Starts at 0. The binder mapper's constructor sets it to 2 through invalidateAll, while the
     * three-argument constructor leaves it at 0 until a setter or invalidateAll is called.
     */
    public long dirtyFlags;

    @Override
    public final void setTitleState(final ShortCutCategoryItem state) {
        // The item is stored before the bit is set, so the next pass reads it.
        this.mState = state;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ShortCutCategoryItem state = this.mState;
        // Either bit rebinds; for example, dirtyFlags 2 after invalidateAll gives n = 2.
        final long n = dirtyFlags & 0x3L;
        String subtitle;
        TextClickAction clickAction;
        if (n != 0L && state != null) {
            // The text view shows the subtitle, not the title; with a null item, both the text and
            // the listener become null.
            subtitle = state.getSubtitle();
            clickAction = this.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction0;
            if (clickAction == null) {
                clickAction = new TextClickAction();
                this.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction0 = clickAction;
            }
            // Only the reference inside the cached action changes, so the same listener instance
            // stays on the view.
            clickAction.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction0 = state;
        }
        else {
            subtitle = null;
            clickAction = null;
        }
        if (n != 0L) {
            TextBindingAdapter.setText(this.titleView, subtitle);
            // The text view itself is the click target, with a delay argument of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, clickAction);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x2 alone already rebinds everything.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so field changes never mark this binding dirty.
        return false;
    }

    public TextBinding4(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, appCompatTextView);
    }

    /**
     * The binder mapper's constructor (layout_category_shop_shortcut_item: a FrameLayout root and the
     * text view tagged binding_1).
     */
    public TextBinding4(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // The root is slot 0 and the text view is slot 1; only slot 1 of the mapped array is used.
        this(bindingComponent, root, (AppCompatTextView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)[1]);
        // The root's layout tag is cleared after mapping, and then the text view's.
        root.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final class TextClickAction implements Function0 {
        public ShortCutCategoryItem viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction0;

        @Override
        public final Object invoke() {
            final ShortCutCategoryItem item = this.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction0;
            // The search event carries both title and subtitle. invoke relies on executeBindings
            // having set the item.
            item.getModel().onEntityUpdated(new ShopEvent.ShopSearchEvent(item.getTitle(), item.getSubtitle()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id notified by setTitleState; other ids return false.
        if (115 == variableId) {
            setTitleState((ShortCutCategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
