/*
 * Binds a showroom card: a title text, a page indicator whose visibility follows a view model
 * flag, and a throttled click on the container that reports which showroom, section and item were
 * chosen. setViewModel stores the model, sets bit 0x1 and requests a rebind. executeBindings then
 * refreshes all three views when either that bit or the full-invalidation bit 0x2 is set. The
 * click listener is one reused ShowroomClickAction, and each bind points its item at the current
 * view model, so the listener reports the model from the latest bind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.HorizontallyNestedScrollableHost;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType;
import app.filter.ShopTemplateEvent;
import showroom.ShowroomViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ShowroomItemBindingImpl extends DotPagerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no expressions: the scroll host is slot 4, the product pager
        // slot 5 and the more icon slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.nested_scrollable_host, 4);
        sViewsWithIds.put( R.id.vp_product, 5);
        sViewsWithIds.put( R.id.moreIcon, 6);
    }

    /**
     * Created on the first bind with a non-null view model and reused after that.
     */
    @Nullable
    public ShowroomClickAction mModelClickAction;
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayoutCompat container;

    public ShowroomItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * The slots are 0 for the root layout, 1 for the title text, 2 for the dot indicator, 3 for
     * the clickable container, 4 for the scroll host, 5 for the pager and 6 for the more icon.
     */
    private ShowroomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (DotIndicator) bindings[2],
                (AppCompatTextView) bindings[1],
                (ViewPager2) bindings[5]
        );
        // these views are mapped but not kept
        AppCompatImageView moreIcon = (AppCompatImageView) bindings[6];
        HorizontallyNestedScrollableHost host = (HorizontallyNestedScrollableHost) bindings[4];
        indicator.setTag( null );
        ((ConstraintLayout) bindings[0]).setTag( null);
        container = (LinearLayoutCompat) bindings[3];
        container.setTag( null);
        pageCountView.setTag( null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel( @Nullable ShowroomViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShowroomViewModel viewModel = this.viewModel;
        ShowroomClickAction viewModelEventListener = null;
        String template =null;
        boolean isApified = false;

        // 0x3 covers a new model or full invalidation. Every view here depends only on the model,
        // so this one mask covers all of them.
        if ((dirtyFlags & 0x3L) != 0) {

            if(viewModel !=null) {
                isApified = viewModel.indicatorVisible;
            }

            if(viewModel != null) {
                // Reusing the listener means a rebind only retargets it and does not allocate a
                // new one.
                viewModelEventListener = mModelClickAction;
                if(viewModelEventListener == null) {
                    viewModelEventListener = new ShowroomClickAction();
                    mModelClickAction = viewModelEventListener;
                }
                viewModelEventListener.item = viewModel;

            }

            if (viewModel != null) {

                template = viewModel.title;
            }
        }


        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model isApified stays false, and false is what the indicator receives.
            ViewBindingsKt.setVisible(indicator, isApified);
        }
        // setOnclick
        if((dirtyFlags & 0x3L) != 0) {
            // A null model passes a null listener here.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L , container, viewModelEventListener);

        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model binds a null title.
            ViewBindingsKt.bindText(pageCountView, template);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which every 0x3 check matches, so all three views refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int variableId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    // event 만들기
    public static final class ShowroomClickAction implements Function0 {

        //viewmodel 수집용
        public ShowroomViewModel item;

        /**
         * Needs item to have been set by executeBindings before the listener is attached. It
         * reports a grid-type first-showroom selection with the model's showroom id and its
         * section and item positions, and returns null as the Function0 result.
         */
        @Override
        public final Object invoke() {
            item.eventListener.onEntityUpdated(
                    new ShopTemplateEvent.ShowroomSelection.ShowroomBase.ShowroomFirst(
                            item.showroomId, ShowroomType.grid, item.positionInfo.sectionPosition, item.positionInfo.itemPosition
                    )
            );
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the same id that setViewModel passes to notifyPropertyChanged.
        if (115 == variableId) {
            setViewModel((ShowroomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
