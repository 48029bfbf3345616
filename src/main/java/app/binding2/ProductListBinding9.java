/*
 * Binds a GiftListModel summary to a list header row. Four text views get the summary's
 * description, subtitle, a count formatted from its timestamp value, and its caption. The whole
 * row gets a throttled click that posts an OpenDetail event through the summary's banner.
 * setSummary sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings reads the model only
 * when either bit is set. One ClickAction instance is kept and pointed at each new summary.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import giftlistevents.GiftListEvent;
import gift.list.GiftListModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class ProductListBinding9 extends ListHeaderBinding2 {
    public ProductListBinding9(androidx.databinding.DataBindingComponent component, View root) {
        // Maps eight slots with no includes. Slots 5 to 7 come from the ids in sViewsWithIds, and
        // slot 0 is the root LinearLayoutCompat.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    // the view tree is mapped once and the bound views are handed to the base class
    private ProductListBinding9(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The RecyclerView comes from slot 7 and the four text views from slots 2, 3, 4 and 1, in
        // the order the base constructor expects.
        super(component, root, (RecyclerView) bindings[7], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1]);
        AppCompatImageView arrowView = (AppCompatImageView) bindings[6];
        ConstraintLayout contentsLayout = (ConstraintLayout) bindings[5];

        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Clears the tags that mapBindings used to find the views.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.priceView.setTag(null);
        this.setRootTag(root);

        // invalidate all
        this.invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_contents, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.rv_products, 7);
    }

    /**
     * Cached across rebinds, so repeated binds reuse one listener object instead of creating a new
     * one each time.
     */
    public ClickAction summaryClickAction;
    /**
     * The constructor's invalidateAll replaces this with 0x2 before the first bind.
     */
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat mboundView0;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlagsOrigin;
        synchronized (this) {
            dirtyFlagsOrigin = dirtyFlags;
            dirtyFlags = 0;
        }
        GiftListModel summary = this.summary;
        // Nonzero when setSummary (0x1) or invalidateAll (0x2) has run since the last pass.
        long bindingDirty = dirtyFlagsOrigin & 0x3L;
        String SummaryC = null;
        ClickAction productCountAction_ = null;
        String titleValue;
        String SummaryD;
        String javaLangFormatFLongSummaryF;
        if (bindingDirty != 0) {
            long SummaryFLongSummaryF;
            if (summary != null) {
                SummaryFLongSummaryF = summary.getTimestamp();
                SummaryC = summary.getCaption();
                // the click action is created once and reused
                productCountAction_ = this.summaryClickAction;
                if (productCountAction_ == null) {
                    productCountAction_ = new ClickAction();
                    this.summaryClickAction = productCountAction_;
                }
                productCountAction_.viewModel = summary;
                titleValue = summary.getSubtitle();
                SummaryD = summary.getDescription();
            } else {
                SummaryD = null;
                // With a null summary, the click action passed below is null and the count is
                // formatted from 0L.
                productCountAction_ = null;
                titleValue = null;
                SummaryFLongSummaryF = 0L;
            }
            // The count is formatted with String.format using the format_count resource as the
            // pattern, so the resource must accept a long argument.
            javaLangFormatFLongSummaryF = String.format(this.dateView.getResources().getString(R.string.format_count), SummaryFLongSummaryF);
        } else {
            SummaryD = null;
            javaLangFormatFLongSummaryF = null;
            SummaryC = null;
            titleValue = null;
        }
        if (bindingDirty != 0) {
            // A delay of 0L is passed to the throttled listener.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, productCountAction_);
            // The mapping is titleView to description, subtitleView to subtitle, dateView to the
            // formatted count, and priceView to caption.
            TextBindingAdapter.setText(this.titleView, SummaryD);
            TextBindingAdapter.setText(this.subtitleView, titleValue);
            TextBindingAdapter.setText(this.dateView, javaLangFormatFLongSummaryF);
            TextBindingAdapter.setText(this.priceView, SummaryC);
        }
    }
    @Override
    public final void setSummary(GiftListModel Summary) {
        this.summary = Summary;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies variable id 115, the same id that setVariable routes here.
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    /**
     * Sends an OpenDetail event with the summary's title (the order number) and list type; it assumes viewModel is
     * non-null, which holds whenever it is attached.
     */
    public static final class ClickAction implements Function0 {
        /**
         * Assigned in executeBindings before the action is attached to the row.
         */
        public GiftListModel viewModel;

        @Override
        public final Object invoke() {
            GiftListModel viewModel_ = this.viewModel;
            // Reads the title and list type at click time, so the event reflects the summary bound
            // most recently.
            viewModel_.getBanner().onEntityUpdated(new GiftListEvent.OpenDetail(viewModel_.getTitle(), viewModel_.getGiftListType()));
            return null;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setSummary((GiftListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
