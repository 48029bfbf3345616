/*
 * Binds a banner view model to a paged banner with a page counter. The current page number follows
 * the view model's observable current position, while the total, the indicator's visibility and
 * its click action follow the item list. Changes arrive as bits in pendingFlags: 1 when the
 * registered position observable fires, 2 from setItem and 4 from invalidateAll. executeBindings
 * takes and clears the bits under the lock, then touches only the views whose bits are set. A
 * click on the indicator sends an empty home action to the view model's event listener through a
 * reused PageIndexAction.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.HorizontallyNestedScrollableHost;

import banner.viewmodel.BannerViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.home.action.HomeAction;
import textutils.TextBindingAdapter;

/**
 * 배너 목록
 */
public final class BannerBinding6 extends ViewPagerBinding4 {

    /**
     * Maps the two views found by id to slots 4 and 5 of the bindings array; slots 0 to 3 are the
     * tagged root, indicator and two texts.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Created on the first bind that has a view model and reused after that, with its viewModel
     * field repointed on each item or full bind.
     */
    public PageIndexAction pageIndexAction;
    public final LinearLayoutCompat indicatorLayout;
    public final AppCompatTextView currentPageText;
    public final AppCompatTextView totalPageText;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 4 before any
     * bind runs.
     */
    public long pendingFlags = -1L;
    static {
        viewIdMap.put(R.id.nested_scrollable_host, 4);
        viewIdMap.put(R.id.vp_banner, 5);
    }

    public BannerBinding6(DataBindingComponent component, View root) {
        // mapBindings walks the root and fills a six-slot array, which the private constructor
        // unpacks.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdMap));
    }

    private BannerBinding6(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 5 is the pager, handed to the superclass that holds it.
        super(component, root, (ViewPager2) bindings[5]);
        HorizontallyNestedScrollableHost scrollableHost = (HorizontallyNestedScrollableHost) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.indicatorLayout = (LinearLayoutCompat) bindings[1];
        this.indicatorLayout.setTag(null);
        this.currentPageText = (AppCompatTextView) bindings[2];
        this.currentPageText.setTag(null);
        this.totalPageText = (AppCompatTextView) bindings[3];
        this.totalPageText.setTag(null);
        this.setRootTag(root);
        // Queues the first full bind (bit 4).
        this.invalidateAll();
    }

    @Override
    public final void setItem(BannerViewModel item) {
        this.item = item;
        synchronized(this) {
            // Bit 2 makes the next bind recompute the page count, indicator and click action as
            // well as the current page.
            this.pendingFlags |= 2L;
        }

        // 115 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        BannerViewModel viewModel = this.item;
        // Any of bits 1, 2 or 4 requires the current page to be read again, since a new item also
        // brings a new position observable.
        long pageFlags = 7L & dirtyFlags;
        boolean indicatorVisible = false;
        List<?> itemList = null;
        PageIndexAction action = null;
        String currentPage;
        String totalPageHint;
        String totalPage;
        if (pageFlags != 0L) {
            ObservableInt currentPosition;
            if (viewModel != null) {
                currentPosition = viewModel.currentPage;
            } else {
                currentPosition = null;
            }

            // Re-registers slot 0 on the new position observable, or clears it on null, so its
            // changes come back through onFieldChange as bit 1.
            this.updateRegistration(0, currentPosition);
            // With no view model or observable the page shows as 0.
            int position = currentPosition != null ? currentPosition.get() : 0;
            currentPage = String.format(this.currentPageText.getResources().getString(R.string.format_two_digit), Integer.valueOf(position));
            // Only an item change or full bind (bits 2 or 4) recomputes the total; a position-only
            // change (bit 1) skips it.
            if ((dirtyFlags & 6L) != 0L) {
                if (viewModel != null) {
                    action = this.pageIndexAction;
                    if (action == null) {
                        action = new PageIndexAction();
                        this.pageIndexAction = action;
                    }

                    // A reused action is repointed here, so it sends to the current view model.
                    action.viewModel = viewModel;
                    itemList = viewModel.getItems();
                } else {
                    action = null;
                }

                int size;
                if (itemList != null) {
                    size = itemList.size();
                } else {
                    // A null list counts as zero pages, which hides the indicator.
                    size = 0;
                }

                // The total also goes in as the current-page text's hint, so that view shows the
                // total while its text is empty.
                totalPageHint = String.format(this.currentPageText.getResources().getString(R.string.format_two_digit), Integer.valueOf(size));
                // For example, 3 items give size 3 and show the indicator; 0 or 1 item hides it.
                indicatorVisible = size > 1;
                totalPage = String.format(this.totalPageText.getResources().getString(R.string.format_two_digit), Integer.valueOf(size));
            } else {
                totalPage = null;
                totalPageHint = null;
            }
        } else {
            totalPage = null;
            totalPageHint = null;
            currentPage = null;
        }

        // Views tied to the item are touched only on bits 2 or 4; with a null view model the click
        // action passed is null.
        if ((6L & dirtyFlags) != 0L) {
            ViewBindingsKt.bindVisibility(this.indicatorLayout, indicatorVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.indicatorLayout, action);
            this.currentPageText.setHint(totalPageHint);
            TextBindingAdapter.setText(this.totalPageText, totalPage);
        }

        if (pageFlags != 0L) {
            // The current page text is set on any dirty bit, after the hint and total have been
            // applied.
            TextBindingAdapter.setText(this.currentPageText, currentPage);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any unconsumed bit means a rebind is still due.
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since bit 4 alone makes every branch of executeBindings
            // run.
            this.pendingFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the current-position observable, is registered; field id 0 sets bit 1 and
        // any other id falls through to false.
        switch (localFieldId) {
            case 0:
                ObservableInt observable = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 1L;
                        return true;
                    }
                }
            default:
                return false;
        }
    }

    /**
     * Indicator click handler; executeBindings sets viewModel before handing the action to the
     * view.
     */
    public static final class PageIndexAction implements Function0 {

        public BannerViewModel viewModel;

        @Override
        public final Object invoke() {
            // Returns null as the Function0 result once the event is sent.
            viewModel.getEventListener().onEntityUpdated(new HomeAction.EmptyAction());
            return null;
        }


    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable 115 is known, and it must hold a BannerViewModel or the cast fails.
        if (115 == variableId) {
            setItem((BannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
