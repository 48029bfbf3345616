/*
 * Holds shared view references and a RepositoryProvider variable for bindings whose layout has two
 * images, a progress bar and three text views. Subclasses supply setViewModel and the binding
 * logic.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import repository.RepositoryProvider;

/**
 * All view fields are final and assigned once in the constructor, so subclasses use these
 * references instead of looking views up.
 */
public abstract class ItemBaseBinding4 extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatImageView secondaryImageView;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView countView;

    public RepositoryProvider viewModel;

    public ItemBaseBinding4(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView, AppCompatImageView secondaryImageView, ProgressBar progressBar, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView countView) {
        // The 0 tells ViewDataBinding that this binding has no observable local fields to
        // register.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.secondaryImageView = secondaryImageView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }

    public abstract void setViewModel(RepositoryProvider viewModel);
}
