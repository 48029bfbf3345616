/*
 * Abstract data binding for a sheet layout with a constraint root, a frame and title, subtitle and
 * action texts; concrete subclasses store the AnniversaryCard model and bind it in setModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listitem3.AnniversaryCard;

public abstract class ProductSheetBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final FrameLayout frame;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView actionView;

    public AnniversaryCard model;

    public ProductSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, FrameLayout frame, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView actionView) {
        // A local field count of 0 reserves no observable slots for registration.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.frame = frame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    public abstract void setModel(AnniversaryCard model);

}
