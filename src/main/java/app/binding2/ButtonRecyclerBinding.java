/*
 * Binds a view model to a card that holds a list, a title, a subtitle, two image buttons and an
 * action button. Setting the view model or changing its isExpanded observable sets bits in
 * dirtyFlags and requests a rebind. executeBindings reads those bits once and updates only the
 * views they cover. A view model must be set before anything shows: until then, every bound value
 * falls back to null or false. The two small callback classes are reused across rebinds and are
 * pointed at the current view model each time. Tapping leftImage toggles isExpanded, tapping
 * rightImage sets it to false, and that change flows back through onFieldChange into a rebind that
 * shows or hides rootLayout.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.event.DetailSection;
import app.dispatch7.TextViewExtensionsKt;
import app.relatedproducts.RelatedProductsContainerItemViewModel;
import app.util3.ObservableExtensionsKt;
import callback.ClickHandler;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

/**
 * Its onClick is reached through the ClickHandler stored in favoriteCallback, which
 * executeBindings attaches to actionButton.
 */
public final class ButtonRecyclerBinding extends ImageCardBinding implements ClickHandler.ClickListener {

    /**
     * Created on first use in executeBindings and then kept, so a rebind reuses the same listener
     * objects and only swaps their viewModel field.
     */
    public FavoriteCallback favoriteCallbackCache;
    public HideCallback hideCallbackCache;
    /**
     * Bit 0x1 means isExpanded changed, 0x2 means a new view model, and 0x4 means a full refresh
     * that also runs the one-time view setup; it starts at -1 so all bits are set while the
     * constructor runs.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ClickHandler favoriteCallback;

    public ButtonRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has eight bound views. The private constructor reads them by their slot in
        // the array this call returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));

    }

    private ButtonRecyclerBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Slots 4, 2, 7, 3, 1 and 6 go to the superclass fields in the order of its parameters.
        // Slot 0 is the root ConstraintLayout and slot 5 is the collapsible rootLayout.
        super(bindingComponent, root, (AppCompatButton) bindings[4],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[7],
                (RecyclerView) bindings[3],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[6]);
        this.actionButton.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[5];
        rootLayout.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The id 1 given here is what the handler passes back as sourceId in onClick.
        favoriteCallback = new ClickHandler(this, 0x1);
        // Replaces the initial -1 with just 0x4, so the first executeBindings runs the setup block
        // along with every block that tests 0x4.
        invalidateAll();
    }

    @Override
    public final void setViewModel(RelatedProductsContainerItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings re-read the title, the ad flag and the
            // callbacks, and re-register isExpanded.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isExpanded observable registered in executeBindings. Only a change
        // to the field as a whole (fieldId 0) marks it dirty.
        if (localFieldId == 0) {
            ObservableBoolean isExpanded = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one synchronized block means a change that arrives
            // during the rebind sets fresh bits and triggers another pass; it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RelatedProductsContainerItemViewModel viewModel = this.viewModel;
        // Any of the three bits counts as a change. With only 0x1 set, just the visibility of
        // rootLayout is recomputed.
        long changed = dirtyFlags & 0x7L;
        ObservableBoolean isExpandedField = null;
        FavoriteCallback favoriteAction = null;
        boolean flag = false;
        String title;
        HideCallback hideAction;
        boolean expanded;
        if (changed != 0L) {
            boolean isAdUnit;
            // The view model's own values are read only on a new view model or a full refresh. On
            // an isExpanded-only change they stay null or false, but the block that would apply
            // them is skipped too.
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                isAdUnit = viewModel.isAdUnit();
                favoriteAction = favoriteCallbackCache;
                if (favoriteAction == null) {
                    favoriteAction = new FavoriteCallback();
                    favoriteCallbackCache = favoriteAction;
                }
                // Repointing the cached callback makes taps act on the current view model, not on
                // one set earlier.
                favoriteAction.viewModel = viewModel;
                title = viewModel.getTitle();
                hideAction = hideCallbackCache;
                if (hideAction == null) {
                    hideAction = new HideCallback();
                    hideCallbackCache = hideAction;
                }
                hideAction.viewModel = viewModel;
            } else {
                favoriteAction = null;
                title = null;
                hideAction = null;
                isAdUnit = false;
            }
            if (viewModel != null) {
                isExpandedField = viewModel.isExpanded();
            }
            // Registering slot 0 again moves observation from the old isExpanded to the new one. A
            // null view model registers null, which stops observation.
            updateRegistration(0, isExpandedField);
            if (isExpandedField != null) {
                flag = isExpandedField.get();
            }
            expanded = flag;
            // flag held the expanded value until now and is reused here for isAdUnit, which drives
            // leftImage visibility below.
            flag = isAdUnit;
        } else {
            title = null;
            hideAction = null;
            expanded = false;
        }
        // Runs only on a full refresh: the action button listener, the grid spacing from the
        // default_space dimension and the fixed tooltip text in subtitleText are set once, not on
        // every change.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.actionButton.setOnClickListener(this.favoriteCallback);
            RecyclerView itemList = this.itemList;
            ViewBindingsKt.addGridDecoration(itemList, itemList.getResources().getDimension(R.dimen.default_space), true);
            AppCompatTextView subtitleText = this.subtitleText;
            TextViewExtensionsKt.setSpannableText(subtitleText,
                    subtitleText.getResources()
                    .getString(R.string.ad_session_recommend_tooltip_description));
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            ViewBindingsKt.bindVisibility(this.leftImage, flag);
            // With no view model both listeners are null, so the images stop reacting to taps.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.leftImage, favoriteAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rightImage, hideAction);
            TextBindingAdapter.setText(this.titleText, title);
        }
        if (changed != 0L) {
            // rootLayout is shown only while isExpanded is true. A missing view model or a missing
            // observable hides it.
            ViewBindingsKt.bindVisibility(this.rootLayout, expanded);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        RelatedProductsContainerItemViewModel viewModel = this.viewModel;
        // The sourceId is not checked, because only one ClickHandler, id 1, is created.
        if (viewModel != null) {
            viewModel.getEventNotifier().emit(new DetailSection.EmptySection());
        }
    }

    /**
     * Bound to rightImage. A tap always collapses, whatever the current state.
     */
    public static final class HideCallback implements Function0 {
        public RelatedProductsContainerItemViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.isExpanded().set(false);
            return null;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit, including the 0x4 left by the constructor, means a rebind is still
            // due.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Bound to leftImage. Each tap flips isExpanded, so two taps return it to the state it started
     * in.
     */
    public static final class FavoriteCallback implements Function0 {
        public RelatedProductsContainerItemViewModel viewModel;

        @Override
        public final Object invoke() {
            ObservableExtensionsKt.toggle(this.viewModel.isExpanded());
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the same id that setViewModel passes to notifyPropertyChanged. Any other id is
        // refused, and false is returned.
        if (115 == variableId) {
            setViewModel((RelatedProductsContainerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
