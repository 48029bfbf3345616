/*
 * Binds a RepositoryProvider view model to a product row: a secondary image, a progress bar, two
 * texts, and the image and count views, which share one click handler. executeBindings walks
 * viewModel, its item and the item's options, and falls back to defaults for every value when a
 * link is null. A click runs the view model's onItemClick callback and then sends
 * CartEffect.ProductClicked with the item. Dirty bit 0x1 marks a new view model and 0x2 a full
 * invalidation.
 */
package app.binding2;

import kotlin.Unit;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import drawables.DrawableUtils;
import app.cart2.CartEffect;
import kotlin.jvm.functions.Function0;
import products.RepositoryProvider;
import app.ui.artist.ItemLabel;
import shopmodels.ShopProductModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductItemBindingImpl extends ItemBaseBinding4 {

    public ProductItemBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageView imageView, AppCompatImageView secondaryImageView,
            ProgressBar progressBar, AppCompatTextView titleView,
            AppCompatTextView subtitleView, AppCompatTextView countView) {
        // Unlike the other bindings here, views are passed in already resolved; the constructor
        // neither clears tags nor calls invalidateAll, so nothing is pending until setViewModel or
        // invalidateAll runs.
        super(bindingComponent, root, imageView, secondaryImageView, progressBar, titleView, subtitleView, countView);
    }

    @Override
    public final void setViewModel(RepositoryProvider ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Both 0x1 and 0x2 pass the single 0x3 mask, so an invalidation rebinds every
                // view.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so field changes are ignored; a rebind needs
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RepositoryProvider viewModel = this.viewModel;
        java.lang.String viewModelItemSubtitle = null;
        ItemLabel viewModelItemOptions = null;
        int viewModelItemOptionsCount = 0;
        java.lang.String viewModelItemDescription = null;
        java.lang.CharSequence viewModelItemOptionsSecondaryText = null;
        ShopProductModel viewModelItem = null;
        ProductActionHandler viewModelClickAction = null;

        // Example: for a view model whose item has null options, progress is bound to 0 and the
        // subtitle view to null, but the title view still shows the item's subtitle.
        if ((dirtyFlags & 0x3L) != 0) {
            if(viewModel != null) {
                viewModelClickAction = ((this.clickAction == null) ? (this.clickAction = new ProductActionHandler()) : this.clickAction);
                viewModelClickAction.item = viewModel;
                viewModelItem = viewModel.item;
            }

            if(viewModelItem != null) {
                viewModelItemDescription = viewModelItem.description;
                viewModelItemSubtitle = viewModelItem.subtitle;
                viewModelItemOptions = viewModelItem.options;
            }

            if (viewModelItemOptions != null) {
                viewModelItemOptionsCount = viewModelItemOptions.getCount();
                viewModelItemOptionsSecondaryText = viewModelItemOptions.getSecondaryText();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, viewModelClickAction);
            // Passes the item's description as the image argument with center_crop, the same
            // empty-logo drawable in both drawable slots, and true.
            ViewBindingsKt.loadImage(this.secondaryImageView, viewModelItemDescription, ("center_crop"), DrawableUtils.getDrawable(this.secondaryImageView.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty_small), DrawableUtils.getDrawable(this.secondaryImageView.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty_small), true);
            // The options count drives the progress value directly, and is 0 when options are
            // missing.
            this.progressBar.setProgress(viewModelItemOptionsCount);
            TextBindingAdapter.setText(this.titleView, viewModelItemSubtitle);
            TextBindingAdapter.setText(this.subtitleView, viewModelItemOptionsSecondaryText);
            // The count view and the image share the same handler instance.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.countView, viewModelClickAction);
        }
    }
    public static final class ProductActionHandler implements Function0<Unit> {
        public RepositoryProvider item;

        @Override
        public final Unit invoke() {
            RepositoryProvider item = this.item;
            // The onItemClick callback runs before the effect is sent; both read fields of the
            // last bound view model.
            item.onItemClick.invoke();
            item.eventNotifier.send(new CartEffect.ProductClicked(item.item));
            return null;
        }
    }
    /**
     * No initializer, so the flags start at 0 rather than -1.
     */
    public long dirtyFlags;

    public ProductActionHandler clickAction;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((RepositoryProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
