/*
 * Holds the views of an item action screen built around an ItemActionViewModel: a root
 * ConstraintLayout, a close button, an icon, a nested DetailInfoBinding for status, and title and
 * subtitle texts. The static inflate constructs a concrete subclass directly from the inflated
 * layout instead of asking DataBindingUtil for one.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.state.ItemActionViewModel;

public abstract class ItemActionBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    public ItemActionViewModel viewModel;

    public final ConstraintLayout rootLayout;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView iconImage;
    /**
     * The included status layout arrives as its own binding, so its inner views are reached
     * through statusView rather than directly from this class.
     */
    public final DetailInfoBinding statusView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    static {
        DEFAULT_INDEX = 0;
    }

    public ItemActionBinding(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout rootLayout,
            AppCompatImageButton closeButton,
            AppCompatImageView iconImage,
            DetailInfoBinding statusView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        // The base class tracks seven observable local fields for this binding.
        super(bindingComponent, root, 7);
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.statusView = statusView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ItemActionViewModel viewModel);

    /** Inflates activity_share_sns into its AffiliateShareBinding implementation. */
    public static ItemActionBinding inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must place the
        // returned root, for example with setContentView.
        return new AffiliateShareBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_share_sns, null, false));
    }
}
