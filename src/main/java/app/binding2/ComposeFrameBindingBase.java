package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import zalnotra.chatbot.GiftChatbotItem;

/**
 * Base binding of a Compose host frame for the gift chatbot item: the compose view, plus the bound item.
 */
public abstract class ComposeFrameBindingBase extends ViewDataBinding {
    public final ComposeView composeView;

    protected GiftChatbotItem viewModel;

    protected ComposeFrameBindingBase(DataBindingComponent bindingComponent, View root0, ComposeView composeView) {
        super(bindingComponent, root0, 0);
        this.composeView = composeView;
    }

    public abstract void setViewModel(GiftChatbotItem viewModel);
}
