/*
 * Abstract binding that stores a TemplateItem in summaryItem for subclasses' setSummary and passes
 * its field count straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.survey.template.TemplateItem;

public abstract class SummaryItemBinding2 extends ViewDataBinding {
    public abstract void setSummary(TemplateItem item);

    public TemplateItem summaryItem;

    public SummaryItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
