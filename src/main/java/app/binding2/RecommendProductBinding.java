package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.event3.EntityEventListener;
import app.home.action.HomeAction;
import app.home.userrecommend.UserRecommendItem;
import app.model.ViewClickExtensionsKt;
import jt0.BaseItem;
import kr.zalnobex.me.idus.R;

import kotlin.jvm.functions.Function0;

public final class RecommendProductBinding
        extends FramedItemBinding {

    // Dirty bits: 0x1 content, 0x2 model, 0x4 all.
    public long mDirtyFlags;
    public static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(2);

    static {
        String[] includeLayouts = {"layout_home_recommend_product_item"};
        // Includes layout_home_recommend_product_item at index 1 inside the view at index 0; the
        // sizes here must match the binding array.
        sIncludes.setIncludes(0, includeLayouts, new int[] {1}, new int[] {R.layout.layout_home_recommend_product_item});
    }

    public RecommendProductBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, TextSelectBinding content) {
        super(bindingComponent, root, container, content);
    }

    /** The binder mapper's constructor: slot 0 the root frame, slot 1 the included product card. */
    public RecommendProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private RecommendProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0], (TextSelectBinding) bindings[1]);
        if (this.contentView != null) {
            setContainedBinding(this.contentView);
        }
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observable slot 0 with fieldId 0 marks the content dirty; any other change is
        // ignored.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setModel(UserRecommendItem model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserRecommendItem model = this.model;
        // 0x6 covers bit 0x2 (model) and bit 0x4 (all); bit 0x1 for content is never tested here.
        long modelFlags = dirtyFlags & 0x6L;
        BaseItem modelUserGroup;
        RecommendClickAction modelRecommendHandler;

        if (modelFlags != 0L && model != null) {
            // read model.userGroup
            modelUserGroup = model.getUserGroup();
            modelRecommendHandler = mRecommendHandler;
            if (modelRecommendHandler == null) {
                modelRecommendHandler = new RecommendClickAction();
                mRecommendHandler = modelRecommendHandler;
            }
            modelRecommendHandler.value = model;
        } else {
            modelUserGroup = null;
            modelRecommendHandler = null;
        }
        // A null model still runs this block and clears the listener and the child's model and
        // item.
        if (modelFlags != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, modelRecommendHandler);
            this.contentView.setItem(model);
            this.contentView.setSection(modelUserGroup);
        }
        // The included child binding is flushed on every pass, even when this binding had no dirty
        // bits.
        executeBindingsOn(this.contentView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind here also refreshes every view in the
        // included layout.
        contentView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings flushes the
        // child.
        if (contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included item binding needs the same owner, as in the other bindings with includes.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
    }

    public RecommendClickAction mRecommendHandler;

    public static final class RecommendClickAction implements Function0 {
        public UserRecommendItem value;

        @Override
        public final Object invoke() {
            UserRecommendItem item = value;
            EntityEventListener dispatcher = item.getDispatcher();
            int index = item.getIndex();
            // Reads userGroup.productUuid without a null check; userGroup must be non-null
            // whenever a click can fire.
            String productUuid = item.getUserGroup().getProductUuid();
            String userId = item.getUserId();
            int rank = item.getRank();
            String nickname = item.getNickname();
            String subtitle = item.getSubtitle();
            dispatcher.onEntityUpdated(new HomeAction.ProductIndexTextAction(productUuid, index, rank, userId, nickname, subtitle));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((UserRecommendItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
