/*
 * Abstract binding pairing a nested DetailInfoBinding2 with a title text, bound to an
 * ItemInfoModel through a subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import itemmodels.ItemInfoModel;

public abstract class ReviewSummaryBinding extends ViewDataBinding {

    public final DetailInfoBinding2 summaryView;
    public final AppCompatTextView titleText;

    public ItemInfoModel mItem;

    public ReviewSummaryBinding(DataBindingComponent component, View root_, DetailInfoBinding2 summaryView, AppCompatTextView titleText) {
        // One observable field is reserved for the subclass to register.
        super(component, root_, 1);
        this.summaryView = summaryView;
        this.titleText = titleText;
    }

    public abstract void setItem(ItemInfoModel item);

}
