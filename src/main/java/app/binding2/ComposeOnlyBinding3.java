/*
 * Abstract binding whose only view is a ComposeView, with no variables and no observable slots.
 * Its inflate builds the concrete ComposeContainerBinding from activity_trial_campaign_apply.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeOnlyBinding3 extends ViewDataBinding {

    public final ComposeView compose;

    public ComposeOnlyBinding3(DataBindingComponent component, View view, ComposeView composeView) {
        super(component, view, 0);
        this.compose = composeView;
    }

    public static ComposeOnlyBinding3 inflate(android.view.LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller adds the root itself.
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_trial_campaign_apply, null, false);
        return new ComposeContainerBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }
}
