/*
 * Abstract data binding whose only view is a ComposeView, with a setter for a GiftChatbotItem; the
 * zero passed to ViewDataBinding means no observable local fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalnotra.chatbot.GiftChatbotItem;

public abstract class ComposeOnlyBinding  extends ViewDataBinding {

    public final ComposeView composeView;

    public GiftChatbotItem viewModel;

    public abstract void setViewModel( GiftChatbotItem item);

    public ComposeOnlyBinding( DataBindingComponent bVar,  View view,  ComposeView composeView){
            super(bVar, view, 0);
    this.composeView = composeView;
    }


}
