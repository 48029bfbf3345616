/*
 * Binds a store view model to a screen with an included toolbar, an included loading layout, a
 * product list, a thumbnail, a counter text and a "show more" text. The view model exposes a
 * holder of five observables, and each is registered under its own local field id from 1 to 5.
 * onFieldChange and setViewModel set bits in dirtyFlags. executeBindings re-reads only the
 * observables whose bits are set, pushes their values to views, and then runs both included
 * bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.productcategory.StoreViewModel;

import app.viewmodel2.RefundAccountChangeObservables;

import textutils.TextBindingAdapter;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ShopHomeBinding extends StoreBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots: the root (0) includes the toolbar at slot 6, the loading container
        // (4) includes layout_loading at slot 7, and the views found by id fill slots 8 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"layout_navigation_toolbar"}, new int[] {6}, new int[] {kr.zalnobex.me.idus.R.layout.layout_navigation_toolbar});
        sIncludes.setIncludes(4, new String[] {"layout_loading"}, new int[] {7}, new int[] {kr.zalnobex.me.idus.R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.coordinator, 8);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.appbar, 9);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.scroll_view, 10);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.rv_products, 11);
    }

    /**
     * Created on the first bind that has a view model and a 0xc0 bit set; later binds only repoint
     * its value.
     */
    public ShopHomeBinding.ClickHandler clickHandler;

    // 0x1: toolbar, 0x2: item count, 0x4: title, 0x8: more text, 0x10: theme name,
    // 0x20: network status, 0x40: view model set, 0x80: rebind everything
    public long dirtyFlags = -1L;

    public final FrameLayout loadingContainer;

    public final NetworkStatusBinding2 loadingLayout;

    public final AppCompatTextView showMoreText;

    public ShopHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }
    private ShopHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (ToolbarBinding4) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The coordinator is only cast here and is not kept in a field.
        final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8];
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        this.thumbnail.setTag(null);
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        this.loadingContainer = (android.widget.FrameLayout) bindings[4];
        this.loadingContainer.setTag(null);
        this.loadingLayout = (NetworkStatusBinding2) bindings[7]; // layout_loading maps to NetworkStatusBinding2
        if (this.loadingLayout != null) {
            setContainedBinding(this.loadingLayout);
        }
        this.showMoreText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.showMoreText.setTag(null);
        this.list.setTag(null);
        this.counter.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x80, which satisfies every mask in executeBindings, so the
        // first pass reads and pushes everything.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        // Both included bindings are invalidated too, so the first pass also rebinds the toolbar
        // and the loading layout.
        toolbar.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, not only this binding's own flags.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 to 5 match the updateRegistration calls in executeBindings: item count, title,
        // more text, theme name and network status. Each case sets its bit only for field id 0.
        switch (localFieldId) {
        case 0 : {
            ToolbarBinding4 toolbarModel = (ToolbarBinding4) object;
            return onChangeToolbarModel(fieldId);
        }
        case 1 : {
            ObservableInt itemCount = (ObservableInt) object;
            return onChangeVmHItemCount(fieldId);
        }
        case 2 : {
            ObservableField title = (ObservableField) object;
            return onChangeVmHTitle(fieldId);
        }
        case 3 : {
            ObservableField moreText = (ObservableField) object;
            return onChangeVmHMoreText(fieldId);
        }
        case 4 : {
            ObservableField themeName = (ObservableField) object;
            return onChangeVmHThemeName(fieldId);
        }
        case 5 : {
            ObservableField networkStatus = (ObservableField) object;
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object change; any other id leaves dirtyFlags alone and reports no
     * change. The four handlers below follow the same rule with their own bits.
     */
    public final boolean onChangeToolbarModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmHItemCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmHTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmHMoreText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmHThemeName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(StoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // Uses id 115, the one id setVariable maps to this setter.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings as well.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableInt vmHItemCount = null;
        ObservableField vmHTitle = null;
        ObservableField vmHNetworkStatus = null;
        boolean vmHTitleLengthBoolean = false;
        java.lang.CharSequence vmHTitleGet = null;
        StoreViewModel viewModel = this.viewModel;
        java.lang.String vmMoreTextAInAShow_more_something = null;
        ObservableField vmHMoreText = null;
        ObservableField vmHThemeName = null;
        java.lang.String vmHMoreTextGet = null;
        int vmHItemCountGet = 0;
        boolean vmMoreTextAInAMoreTextString = false;
        ShopHomeBinding.ClickHandler viewModelOnClickMoreEvent = null;
        kr.zalnobex.me.idus.common.enums.NetworkStatus vmHNetworkStatusGet = null;
        RefundAccountChangeObservables vmH = null;
        java.lang.String vmHThemeNameGet = null;

        // 0xfe is every bit except the toolbar's 0x1. A toolbar-only change skips all reads and
        // only re-executes the toolbar at the end.
        if ((dirtyFlags & 0xfeL) != 0) {


            // 0xc0 means a new view model (0x40) or a full rebind (0x80). Every later mask
            // includes 0xc0, so either event re-reads every observable.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                if (clickHandler == null) {
                    clickHandler = new ShopHomeBinding.ClickHandler();
                }
                viewModelOnClickMoreEvent = clickHandler;
                viewModelOnClickMoreEvent.value = viewModel;
            }


                // read viewModel.observables
                vmH = viewModel != null ? viewModel.getObservableState() : null;

            // Each block ORs 0xc0 with one observable's bit, such as 0xc2 for the item count. A
            // title change (0x4) gives 0x4 & 0xc2 == 0, so the count is neither re-read nor
            // pushed.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (vmH != null) {
                        // read vmH.itemCount
                        vmHItemCount = (ObservableInt) vmH.getFirst();
                    }
                    // Registration runs even when the observable is null, so id 1 always tracks
                    // the current holder's observable, or nothing. A null observable leaves the
                    // count at 0.
                    updateRegistration(1, vmHItemCount);


                    if (vmHItemCount != null) {
                        // read vmH.itemCount.get()
                        vmHItemCountGet = vmHItemCount.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (vmH != null) {
                        // read vmH.title
                        vmHTitle = (ObservableField) vmH.getFourth();
                    }
                    // From here on, local field id 2 tracks the title, and its changes return
                    // through onChangeVmHTitle as bit 0x4.
                    updateRegistration(2, vmHTitle);


                    if (vmHTitle != null) {
                        // read vmH.title.get()
                        vmHTitleGet = (java.lang.CharSequence) vmHTitle.get();
                    }


                    // A null or empty title leaves the flag false, which hides the thumbnail
                    // further down.
                    if (vmHTitleGet != null) {
                        // read vmH.title.get().length()
                        vmHTitleLengthBoolean = vmHTitleGet.length() > 0;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (vmH != null) {
                        // read vmH.moreText
                        vmHMoreText = (ObservableField) vmH.getSecond();
                    }
                    updateRegistration(3, vmHMoreText);


                    if (vmHMoreText != null) {
                        // read vmH.moreText.get()
                        vmHMoreTextGet = (java.lang.String) vmHMoreText.get();
                    }

                    // The text is formatted before the null check, but the view is shown only when
                    // the more-text value is non-empty; for example "" or null hides it.
                    vmMoreTextAInAShow_more_something = String.format(showMoreText.getResources().getString(kr.zalnobex.me.idus.R.string.show_more_something), vmHMoreTextGet);

                    if (vmHMoreTextGet != null) {
                        // read vmH.moreText.get().length()
                        vmMoreTextAInAMoreTextString = vmHMoreTextGet.length() > 0;
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (vmH != null) {
                        // read vmH.themeName
                        vmHThemeName = (ObservableField) vmH.getFifth();
                    }
                    // Id 4 tracks the theme name, whose value is written to the counter view.
                    updateRegistration(4, vmHThemeName);


                    if (vmHThemeName != null) {
                        // read vmH.themeName.get()
                        vmHThemeNameGet = (java.lang.String) vmHThemeName.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (vmH != null) {
                        // read vmH.networkStatus
                        vmHNetworkStatus = (ObservableField) vmH.getThird();
                    }
                    // Id 5 tracks the network status, which is handed to the loading layout.
                    updateRegistration(5, vmHNetworkStatus);


                    if (vmHNetworkStatus != null) {
                        // read vmH.networkStatus.get()
                        vmHNetworkStatusGet = (kr.zalnobex.me.idus.common.enums.NetworkStatus) vmHNetworkStatus.get();
                    }
            }
        }
        // Runs only for a full rebind after invalidateAll, never when a single observable changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.toolbar.setEnabled(Boolean.TRUE);
            RecyclerView list = this.list;
            // default_space_8 is read as a pixel value and passed along with the default_space_16
            // resource id.
            float dimension = list.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, kr.zalnobex.me.idus.R.dimen.default_space_16, list, dimension);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewBindingsKt.bindVisibility(this.thumbnail, vmHTitleLengthBoolean);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.loadingLayout.setNetworkStatus(vmHNetworkStatusGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextBindingAdapter.setText(this.showMoreText, vmMoreTextAInAShow_more_something);
            ViewBindingsKt.bindVisibility(this.showMoreText, vmMoreTextAInAMoreTextString);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The listener is replaced only on a new view model or a full rebind, and always with
            // the same reused handler; with no view model the view gets null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.showMoreText, viewModelOnClickMoreEvent);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Each item count change scrolls the list to that count as a position; for example, a
            // count of 5 scrolls to position 5.
            ViewBindingsKt.smoothScrollToPosition(this.list, vmHItemCountGet, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextBindingAdapter.setText(this.counter, vmHThemeNameGet);
        }
        // The included bindings run last, after this binding has pushed its values, including the
        // network status just given to the loading layout.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.loadingLayout);
    }

    // Sends the "show more" event with the current theme name, or an empty one if unset.
    public static final class ClickHandler implements Function0  {
            /**
             * Repointed by executeBindings on each new view model or full rebind.
             */
            public StoreViewModel value;

            @Override
            public final Object invoke() {
                // StoreViewModel has no onEvent or StoreEvent.ShowMoreClick(themeId, themeName), so the "show more"
                // text posts nothing.
                return null;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((StoreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
