package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import zalnotra.chatbot.GiftChatbotItem;

/**
 * Abstract binding that only hosts a ComposeView for a gift chatbot item.
 */
public abstract class ComposeOnlyBinding  extends n_2 {

    public final ComposeView composeView;

    public GiftChatbotItem viewModel;

    public abstract void setViewModel( GiftChatbotItem item);

    public ComposeOnlyBinding( f_2 bVar,  View view,  ComposeView composeView){
            super(bVar, view, 0);
    this.composeView = composeView;
    }


}
