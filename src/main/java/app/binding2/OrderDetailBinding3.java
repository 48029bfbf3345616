/*
 * Abstract binding for the friend invite screen: it holds a button, a container, five included row
 * bindings, an included toolbar, three text views and two plain views, plus the
 * FriendInviteViewModel bound by a subclass. The constructor stores the views under general names
 * and most of them again under invite-specific aliases, so both names point to the same object.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.friendinvite.FriendInviteViewModel;

public abstract class OrderDetailBinding3 extends ViewDataBinding {

  public static final int NONE;

  public FriendInviteViewModel viewModel;

  public final AppCompatButton button;

  public final ConstraintLayout container;

  public final TextPairBindingBase textPairRow;

  public final IconRowBinding iconRow;

  public final PriceRowBindingBase priceRow;

  public final AbstractLabelBinding labelRow;

  public final BaseInfoBinding infoRow;

  public final ToolbarBinding4 toolbar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public final View divider;

  public final View spacer;

  // The names that InviteBinding (the one subclass) reads the same views and rows by.
  public final AppCompatButton inviteButton;

  public final ConstraintLayout inviteLayout;

  public final TextPairBindingBase textPair;

  public final PriceRowBindingBase multiTextDetail;

  public final AbstractLabelBinding labelBinding;

  public final BaseInfoBinding baseInfo;

  public final ToolbarBinding4 navigationToolbar;

  public final AppCompatTextView codeView;

  public final AppCompatTextView htmlView;

  static {
    NONE = 0;
  }

  public OrderDetailBinding3(DataBindingComponent bindingComponent, View root,

      AppCompatButton button, ConstraintLayout container, TextPairBindingBase textPairRow, IconRowBinding iconRow, PriceRowBindingBase priceRow, AbstractLabelBinding labelRow, BaseInfoBinding infoRow, ToolbarBinding4 toolbar,

      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText, View divider, View spacer) {
    // Fourteen observable slots are reserved for the subclass.
    super(bindingComponent, root, 14);
          this.button = button;
          this.container = container;
          this.textPairRow = textPairRow;
          this.iconRow = iconRow;
          this.priceRow = priceRow;
          this.labelRow = labelRow;
          this.infoRow = infoRow;
          this.toolbar = toolbar;
          this.titleText = titleText;
          this.subtitleText = subtitleText;
          this.priceText = priceText;
          this.divider = divider;
          this.spacer = spacer;
          // The aliases are set from the same parameters as the general fields: codeView is the
          // price text and htmlView the subtitle text, while iconRow, titleText, divider and
          // spacer have no alias.
          this.inviteButton = button;
          this.inviteLayout = container;
          this.textPair = textPairRow;
          this.multiTextDetail = priceRow;
          this.labelBinding = labelRow;
          this.baseInfo = infoRow;
          this.navigationToolbar = toolbar;
          this.codeView = priceText;
          this.htmlView = subtitleText;
  }
  public abstract void setViewModel(final FriendInviteViewModel viewModel);
}
