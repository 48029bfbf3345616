/*
 * Holds a quick profile header's views, two divider views and name and follow text views, with a
 * QuickProfileHeaderViewModel slot; subclasses implement setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;

public abstract class QuickProfileHeaderBinding4 extends androidx.databinding.ViewDataBinding {

    public QuickProfileHeaderViewModel viewModel;

    public final View topDivider;

    public final View bottomDivider;

    public final AppCompatTextView nameView;

    public final AppCompatTextView followView;

    public QuickProfileHeaderBinding4(androidx.databinding.DataBindingComponent bindingComponent, View view, View topDivider, View bottomDivider, AppCompatTextView nameView, AppCompatTextView followView) {
        // Reserves no observable-field slots.
        super(bindingComponent, view, 0);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.nameView = nameView;
        this.followView = followView;
    }

    public abstract void setViewModel(QuickProfileHeaderViewModel viewModel);
}
