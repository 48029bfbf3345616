/*
 * Binds a BradaRoProductItem card: the observed remaining-time text, the title, a timer group
 * shown only when an end time is set, a throttled click that reports the item's position and
 * product index to its event logger, and an included footer given a string-resource title plus
 * one-time list spacing. setItem and changes to the remaining-time observable set bits in
 * mDirtyFlags; executeBindings clears them and runs only the blocks whose masks match. The footer
 * binding is invalidated, checked for pending work and executed with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.HorizontallyNestedScrollableHost;

import app.home.action.HomeAction;
import app.bradaro.BradaRoProductItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductScrollBindingImpl extends BenefitListBinding {

    // bit 0: footer, 1: remaining time text, 2: item, 3: one-time setup
    public long mDirtyFlags = -1L;
    /**
     * Says the layout_home_footer include inside the view at index 5 lands at bindings index 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag: the timer at index 7 and the scroll host at
     * index 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        ViewDataBinding.IncludedLayouts tmpInclude = new ViewDataBinding.IncludedLayouts(9);
        tmpInclude.setIncludes(5, new String[]{"layout_home_footer"}, new int[]{6}, new int[]{R.layout.layout_home_footer});
        sIncludes = tmpInclude;
        SparseIntArray tmpViews = new SparseIntArray();
        tmpViews.put(R.id.iv_timer, 7);
        tmpViews.put(R.id.scroll_host_product, 8);
        sViewsWithIds = tmpViews;
    }

    public ProductScrollBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        // Nine slots: 0 root, 1 and 3 text views, 2 group, 4 list, 5 container, 6 footer binding,
        // 7 timer, 8 scroll host.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductScrollBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, ((ArtistCardBinding) bindings[6]),
                ((RecyclerView) bindings[4]),
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1]);
        LottieAnimationView timerView = (LottieAnimationView) bindings[7];
        ArtistCardBinding footerBinding = (ArtistCardBinding) bindings[6];
        RecyclerView listView = (RecyclerView) bindings[4];
        HorizontallyNestedScrollableHost scrollHost = (HorizontallyNestedScrollableHost) bindings[8];
        ViewDataBinding containedBinding = this.header;
        if (containedBinding != null) {
            // Makes the footer a child binding so its rebind requests go through this one.
            setContainedBinding(containedBinding);
        }

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        mGroup = (Group) bindings[2];
        mGroup.setTag((Object) null);
        mContainer = (FrameLayout) bindings[5];
        mContainer.setTag((Object) null);
        list.setTag((Object) null);
        titleView.setTag((Object) null);
        subtitleView.setTag((Object) null);
        setRootTag(root);
        // Sets only the setup bit 0x8; since 0x8 is in every mask for the item's values, the first
        // pass binds all properties.
        invalidateAll();
    }

    public final boolean onChangeFooterBinding(int fieldId) {
        // Only whole-value changes (field id 0) mark the footer bit; that bit only keeps
        // hasPendingBindings true, as no block in executeBindings tests 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the footer binding, slot 1 the remaining-time observable registered in
        // executeBindings.
        switch (localFieldId) {
            case 0: {
                ArtistCardBinding footerBinding = (ArtistCardBinding) object;
                return onChangeFooterBinding(fieldId);
            }
            case 1: {
                ObservableField remainingTimeText = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void setItem(BradaRoProductItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x4 is in both the 0xe and 0xc masks, so a new item re-reads the remaining time,
            // end time, title and click target.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Resets the footer too, so the first pass also rebinds the included layout.
        header.invalidateAll();

        requestRebind();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BradaRoProductItem item = this.item;
        java.lang.String itemRemainingTime = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemEndTimeLong0L = false;
        java.lang.String itemTitle = null;
        ObservableField itemRemainingTimeText = null;
        ProductClickAction itemOnClickView5OptCarouselProductItemEntity = null;
        long itemEndTime = 0L;

        // 0xe is remaining time 0x2, item 0x4 and setup 0x8. Example: when only the remaining-time
        // text changes (0x2), this block runs but the nested 0xc block does not, so only the title
        // view's text is rewritten.
        if (((dirtyFlags & 0xeL) != 0)) {

            if (item != null) {
                // read item.remainingTimeText
                itemRemainingTimeText = item.getRemainingTimeText();
            }
            // Moves slot 1's listener onto this item's observable, or unregisters it when the item
            // is null.
            updateRegistration(1, itemRemainingTimeText);


            if (itemRemainingTimeText != null) {
                itemRemainingTime = (java.lang.String) itemRemainingTimeText.get();
            }


            if ((dirtyFlags & 0xcL) != 0) {

                if (item != null) {
                    // read item.endTime
                    itemEndTime = item.getEndTime();
                    // read item.title
                    itemTitle = item.getTitle();
                    // One action object is reused; only its model is swapped for each item.
                    if (mCallback == null) {
                        mCallback = new ProductClickAction();
                    }
                    mCallback.model = item;

                    itemOnClickView5OptCarouselProductItemEntity = mCallback;
                }


                // The timer group shows only for a nonzero end time; a null item leaves
                // itemEndTime at 0, hiding it.
                androidxDatabindingViewDataBindingSafeUnboxItemEndTimeLong0L = (itemEndTime) != (0L);
            }
        }
        // Only invalidateAll sets 0x8, so footer selection and title, list spacing and animator
        // removal happen once per invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.header.setSelected(Boolean.FALSE);
            this.header.setTitleText(getRoot().getResources().getString(R.string.id_042_More));
            RecyclerView view22 = this.list;
            // getDimension returns the size in pixels as a float.
            float i = view22.getResources().getDimension(R.dimen.default_space_10);
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.zero_space, view22, i);
            ViewBindingsKt.disableItemAnimator(this.list);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingsKt.bindVisibility(this.mGroup, androidxDatabindingViewDataBindingSafeUnboxItemEndTimeLong0L);
            // With a null item the container is given a null action.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mContainer, itemOnClickView5OptCarouselProductItemEntity);
            TextBindingAdapter.setText(this.subtitleView, itemTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBindingAdapter.setText(this.titleView, itemRemainingTime);
        }
        // Runs the footer's pending bindings after its title and selection were set.
        executeBindingsOn(this.header);
    }

    /**
     * Created lazily in executeBindings and reused across items.
     */
    public ProductClickAction mCallback;

    public static final class ProductClickAction implements Function0 {

        public BradaRoProductItem model;

        @Override
        public final java.lang.Object invoke() {
            // model is assigned before the action reaches the container, so a click reports the
            // most recently bound item.
            BradaRoProductItem m = this.model;

            m.eventLogger.onEntityUpdated(new HomeAction.PairIndexAction(m.getPosition(), m.getProduct().getIndex()));

            return null;
        }
    }

    public final Group mGroup;
    public final FrameLayout mContainer;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false.
        if (115 == variableId) {
            setItem((BradaRoProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
