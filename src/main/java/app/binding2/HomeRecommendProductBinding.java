/*
 * Binds a KeywordRecommendProductItem to a frame that wraps one included item layout. It passes
 * the item and its search params to that include and turns clicks on the frame into a
 * keyword-channel product action sent to the item's dispatcher. Bit 0x1 marks a new item and 0x2 a
 * full invalidation; both rebind the same values, since no observable fields are registered.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import app.home.action.HomeAction;
import app.home.keywordrecommend.KeywordRecommendProductItem;
import jt0.BaseItem;
import app.model.ViewClickExtensionsKt;
import kr.zalnobex.me.idus.R;

public final class HomeRecommendProductBinding extends ItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    /**
     * Reused across rebinds; only its item is swapped.
     */
    public RecommendClickAction clickAction;
    public long dirtyFlags = -1L;
    public final TextSelectBinding recommendItemLayout;
    public final FrameLayout container;

    //  0 container
    //  1 recommendItem

    static {
        String[] layouts = {"layout_home_recommend_product_item"};
        HomeRecommendProductBinding.sIncludes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_home_recommend_product_item});
    }

    public HomeRecommendProductBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root frame at 0 and the included item binding at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, HomeRecommendProductBinding.sIncludes, null));
    }

    // the views are mapped once and handed to the fields
    private HomeRecommendProductBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Declares zero local observable fields, so nothing is ever registered for onFieldChange
        // to receive.
        super(bindingComponent, view, 0);
        this.recommendItemLayout = (TextSelectBinding) bindings[1];
        if (this.recommendItemLayout != null) {
            setContainedBinding(this.recommendItemLayout);
        }
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setItem(KeywordRecommendProductItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x1 passes the 0x3 mask in executeBindings, so the next pass rebinds the include
            // and the click listener.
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
        final KeywordRecommendProductItem item = this.mItem;
        // Nonzero for a new item or a full invalidation.
        long itemDirty = dirtyFlags & 0x3L;
        BaseItem searchParams;
        RecommendClickAction clickAction;
        // With a null item, the include gets null values and the frame gets a null click action.
        if (itemDirty != 0x0L && item != null) {
            searchParams = item.getSearchParams();
            clickAction = this.clickAction;
            if (clickAction == null) {
                clickAction = new RecommendClickAction();
                this.clickAction = clickAction;
            }
            clickAction.item = item;
        } else {
            searchParams = null;
            clickAction = null;
        }
        if (itemDirty != 0x0L) {
            this.recommendItemLayout.setItem(item);
            this.recommendItemLayout.setSection(searchParams);
            // Reinstalled on every item change, so the frame's listener holds the current action
            // instance; the delay passed is 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickAction);
        }
        // Runs the include's pending bindings at once, so it shows the values set above in the
        // same pass.
        executeBindingsOn(this.recommendItemLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.recommendItemLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 mask, giving one full rebind of the include and the
            // listener.
            this.dirtyFlags = 2L;
        }
        this.recommendItemLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observables.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included item binding needs the same owner, as in the other bindings with includes.
        super.setLifecycleOwner(lifecycleOwner);
        this.recommendItemLayout.setLifecycleOwner(lifecycleOwner);
    }

    public static final class RecommendClickAction implements Function0
    {
        /**
         * Set in executeBindings before the action is attached to the container.
         */
        public KeywordRecommendProductItem item;

        @Override
        public final Object invoke() {
            final KeywordRecommendProductItem item = this.item;
            // Reads item fields at click time, so the item and its product must not be null when
            // the container is clicked.
            // Slots as the listed HomeTemplateLogger reads them: keyword name, channel, product position (rank),
            // model type, survey flag, unit position (position).
            item.getDispatcher().onEntityUpdated(new HomeAction.KeywordChannelProductAction(item.getSearchParams().getProductUuid(), item.getKeyword(), item.getKeywordChannel(), item.getRank(), item.getSearchKeyword(), item.getSearchSource(), item.getPosition()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; a value of another type under that id fails the cast with a
        // ClassCastException.
        if (115 == variableId) {
            setItem((KeywordRecommendProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
