/*
 * Binding that shows a DrataRexItem's title and spannable subtitle, colors a divider and tints an
 * image from the item's count, and shows or hides the third image and text as the item's loading
 * flag changes. Three dirty bits drive executeBindings: 0x1 for a change in the observed loading
 * flag, 0x2 for a new item from setItem, and 0x4 for a full refresh from invalidateAll. A tap on
 * the first image toggles the loading flag through ShowDetailAction, which fires onFieldChange,
 * sets 0x1 and reruns only the visibility step. A tap on the second text posts a see-all action
 * carrying the item's link.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.search.state.ProductAction;
import brirenor.DrataRexItem;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;
import app.util3.ObservableExtensionsKt;
import app.dispatch7.TextViewExtensionsKt;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductDetailBinding4 extends DetailBaseBinding {
    
    /**
     * Id-only views: the two barriers, the nested scroll host, the ViewPager2 and the indicator
     * take slots 8 through 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Both actions are created lazily on the first bind with a non-null item, then only repointed
     * at each new item.
     */
    public ProductClickAction clickActionViewModel;
    public ShowDetailAction onActionViewModel;
    /**
     * The -1 start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    
    @NonNull
    public final View divider;
    
    static {
        sViewsWithIds.put(R.id.barrier_header_top, 8);
        sViewsWithIds.put(R.id.barrier_header_bottom, 9);
        sViewsWithIds.put(R.id.nested_scrollable_host, 10);
        sViewsWithIds.put(R.id.vp_theme_products, 11);
        sViewsWithIds.put(R.id.indicator, 12);
    }
    
    public ProductDetailBinding4(DataBindingComponent bindingComponent, View root) {
        // Returns thirteen slots: 0 the root ConstraintLayout, 1 the divider, 2 to 7 the bound
        // images and texts, and 8 to 12 the id-only views from sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    
    private ProductDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (DotIndicator) bindings[12],
                (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7],
                (ViewPager2) bindings[11]);
        // Tags are cleared on every view that carries a binding, plus the root; id-only views are
        // left alone.
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void setItem(@Nullable DrataRexItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Uses bit 0x2, because 0x1 is reserved for changes in the observed loading flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the loading flag as 1 or 0 for the visibility step; it stays 0 when there is no
        // item or no observable.
        int itemLoadingEmptyViewVisible1 = 0;
        int emptyIconColor = 0;
        CharSequence viewModelSubtitle = null;
        CharSequence viewModelTitle = null;
        ObservableBoolean itemLoadingObservable = null;
        boolean itemLoadingEmptyViewVisible = false;
        DrataRexItem viewModel = this.viewModel;
        ProductClickAction clickActionViewModel = null;
        ShowDetailAction onActionViewModel = null;
        
        // The mask 0x7 matches any pending change. The loading state is reread on every change
        // because a new item can bring a different observable.
        if ((dirtyFlags & 0x7L) != 0) {
            
            // The mask 0x6 limits the item-derived values to a new item or a full refresh; a pure
            // loading change (0x1) skips them.
            if ((dirtyFlags & 0x6L) != 0) {
                
                if (viewModel != null) {
                    
                    clickActionViewModel = this.clickActionViewModel;
                    if (clickActionViewModel == null) {
                        clickActionViewModel = new ProductClickAction();
                        this.clickActionViewModel = clickActionViewModel;
                    }
                    clickActionViewModel.viewModel = viewModel;
                    
                    onActionViewModel = this.onActionViewModel;
                    if (onActionViewModel == null) {
                        onActionViewModel = new ShowDetailAction();
                        this.onActionViewModel = onActionViewModel;
                    }
                    onActionViewModel.viewModel = viewModel;
                    
                    // count is used as a packed color int for both the divider background and the
                    // second image's tint; with no item it stays 0.
                    emptyIconColor = viewModel.count;
                    viewModelSubtitle = viewModel.subtitle;
                    viewModelTitle = viewModel.title;
                }
            }
            if (viewModel != null) {
                itemLoadingObservable = viewModel.loading;
            }
            // Registers the flag in observable slot 0 so its changes reach onFieldChange; passing
            // null drops the listener on any earlier item's flag.
            updateRegistration(0, itemLoadingObservable);
            
            if (itemLoadingObservable != null) {
                
                itemLoadingEmptyViewVisible = itemLoadingObservable.get();
            }
            // Example: an item whose flag reads true gives 1, so bindVisibility receives true for
            // both the third image and the third text.
            if (itemLoadingEmptyViewVisible) {
                itemLoadingEmptyViewVisible1 = 1;
            }
        }
        // These writes run only when the item-derived values were recomputed, matching the 0x6
        // test above, so a loading-only pass cannot overwrite them with defaults.
        if ((dirtyFlags & 0x6L) != 0) {
            
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L,
                    this.imageFirst, onActionViewModel);
            // A new ColorDrawable is built on each pass; a color of 0 gives a fully transparent
            // background.
            this.divider.setBackground(new ColorDrawable(emptyIconColor));
            TextBindingAdapter.setText(this.textFirst, viewModelTitle);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L,
                    this.textSecond, clickActionViewModel);
            TextViewExtensionsKt.setSpannableText(this.textThird, viewModelSubtitle);
            // setImageTintList needs API 21, so builds below that skip the tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imageSecond
                        .setImageTintList(ColorStateList.valueOf(emptyIconColor));
            }
        }
        // Visibility depends on the loading flag, so it is rewritten on any change, including a
        // loading-only pass.
        if ((dirtyFlags & 0x7L) != 0) {
            
            ViewBindingsKt.bindVisibility(this.imageThird,
                    itemLoadingEmptyViewVisible1 != 0);
            ViewBindingsKt.bindVisibility(this.textThird,
                    itemLoadingEmptyViewVisible1 != 0);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-refresh bit alone; 0x4 falls inside both masks,
            // 0x6 and 0x7, so every step reruns.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the loading observable registered in executeBindings.
            case 0: {
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            }
            default:
                return false;
        }
    }
    
    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        // Field id 0 is the whole-object change that an ObservableBoolean reports when it is set;
        // any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                // Marks only the loading bit, and returning true lets the library schedule a
                // rebind that redoes just the visibility step.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Tap handler for the second text; it reads the item at tap time.
     */
    public static final class ProductClickAction implements Function0 {
        
        public DrataRexItem viewModel;
        
        @Override
        public final Object invoke() {
            DrataRexItem viewModel = this.viewModel;
            // Posts a ProductAction.CalleRelSeeAll built from the item's linkUrl onto the item's
            // extra.
            viewModel.extra.post(new ProductAction.CalleRelSeeAll(viewModel.linkUrl));
            return null;
        }
    }
    
    /**
     * Tap handler for the first image.
     */
    public static final class ShowDetailAction implements Function0 {
        
        public DrataRexItem viewModel;
        
        @Override
        public final Object invoke() {
            // Flipping the flag notifies the registered listener, which sets bit 0x1 and leads to
            // a rebind that updates the two visibility-bound views.
            ObservableExtensionsKt.toggle(viewModel.loading);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, and it is routed to setItem.
        if (115 == variableId) {
            setItem((DrataRexItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
