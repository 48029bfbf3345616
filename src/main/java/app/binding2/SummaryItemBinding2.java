package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.action.TemplateItem2;

/**
 * Base whose variable is set through setSummary. Subclasses choose the local field count.
 */
public abstract class SummaryItemBinding2 extends ViewDataBinding {
    public abstract void setSummary(TemplateItem2 item);

    public TemplateItem2 summaryItem;

    public SummaryItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
