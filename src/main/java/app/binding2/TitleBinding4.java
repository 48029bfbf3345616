/*
 * Abstract binding for a single text view tied to a KeywordState. A static inflate helper builds
 * it from the keyword item layout using the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.keyword.KeywordState;

public abstract class TitleBinding4 extends ViewDataBinding {

    public static final int NONE = 0;
    public KeywordState viewModel;
    public final AppCompatTextView titleView;

    public TitleBinding4(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView) {
        // One observable slot is reserved for subclass registrations.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
    }

    public abstract void setViewModel(KeywordState viewModel);

    /**
     * Inflates one keyword chip of a review-extract search row; the mapper gives ColorTextBinding for
     * the layout.
     */
    public static TitleBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // its layout parameters.
        return ViewDataBinding.<TitleBinding4>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.layout_search_result_review_extract_keyword_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
