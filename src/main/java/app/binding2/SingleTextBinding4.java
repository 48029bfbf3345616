/*
 * Binds a ProductKeywordItem to a single text view. The view shows the keyword and, when clicked,
 * posts a KeywordEvent.KeywordQuery carrying the keyword with every '#' removed. setViewData sets
 * bit 1 and invalidateAll sets bit 2. On either bit, executeBindings sets the text and installs
 * the reused click listener pointed at the current item.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

import product.keyword.KeywordEvent;
import product.keyword.ProductKeywordItem;

import textutils.TextBindingAdapter;

import app.model.ViewClickExtensionsKt;

public final class SingleTextBinding4 extends ViewDataItemBinding {
    public LinkClickListener mLinkListener;
    /**
     * Bit 1 is the view data and bit 2 a full refresh. Starting at -1 marks everything dirty.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatTextView textView;
    
    public SingleTextBinding4(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root view is the text view itself.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        textView = (AppCompatTextView)bindings[0];
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int value) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    public final void setViewData(ProductKeywordItem viewData) {
        this.viewData = viewData;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductKeywordItem viewData = this.viewData;
        LinkClickListener aClsSetViewDataViewDataUpdateLinkKtKeywordTypeListenerListenerSetValueViewDataInvokeInvokeIt = null;
        String viewDataText = null;
        if ((dirtyFlags & 3L) != 0L) {
            
            if (viewData != null) {
                viewDataText = viewData.keyword;
                // Created on first use and reused afterwards. With null view data both the text
                // and the listener stay null.
                aClsSetViewDataViewDataUpdateLinkKtKeywordTypeListenerListenerSetValueViewDataInvokeInvokeIt = (mLinkListener == null) ? (mLinkListener = new LinkClickListener()) : mLinkListener;
                aClsSetViewDataViewDataUpdateLinkKtKeywordTypeListenerListenerSetValueViewDataInvokeInvokeIt.value = viewData;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextBindingAdapter.setText(this.textView, viewDataText);
            // Text and listener are set in the same pass, with a throttle delay of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, aClsSetViewDataViewDataUpdateLinkKtKeywordTypeListenerListenerSetValueViewDataInvokeInvokeIt);
        }
    }

    public static final class LinkClickListener implements Function0 {
        public ProductKeywordItem value;
        @Override
        public final Object invoke() {
            ProductKeywordItem item = value;
            // With ignoreCase false, every '#' is removed; for example "#gift#box" becomes
            // "giftbox".
            String hashChanged = StringsKt.replace(item.keyword, "#", "", false);
            // The event goes through the item's own notifier, so the binding holds no reference to
            // whoever receives it.
            item.eventNotifier.post(new KeywordEvent.KeywordQuery(hashChanged));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that setViewData reports; any other id returns false.
        if (115 == variableId) {
            setViewData((ProductKeywordItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
