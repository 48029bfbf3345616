/*
 * Abstract binding for a profile header that shows a name in nameView. Subclasses implement
 * setViewModel to keep a QuickProfileHeaderViewModel, and the base class tracks one observable
 * local field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;

public abstract class QuickProfileHeaderBinding2 extends ViewDataBinding {

    public final AppCompatTextView nameView;

    public QuickProfileHeaderViewModel viewModel;

    public QuickProfileHeaderBinding2(DataBindingComponent root, View view, AppCompatTextView appCompatTextView) {
        super(root, view, 1);
        this.nameView = appCompatTextView;
    }

    public abstract void setViewModel(final QuickProfileHeaderViewModel viewModel);
}
