/*
 * Composable content lambda that renders the chatbot section of an anniversary gift item. It reads
 * text fields and the chatbot view model's message and error flows from the held GiftChatbotItem.
 * It remembers two callbacks keyed to that item and hands everything to ChatbotContent. When
 * Compose reports that nothing changed, the whole group is skipped.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.chatbot;

import zalnotra.chatbot.ChatbotScreensKt;
import zalnotra.chatbot.GiftChatbotItem;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotViewModel;

import androidx.compose.runtime.Composer;

public final class AnniversaryChatbotContentLambda implements Function2 {
    public final GiftChatbotItem holder;

    public AnniversaryChatbotContentLambda(GiftChatbotItem giftChatbotItem) {
        this.holder = giftChatbotItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The Integer carries Compose change flags: (flags & 3) != 2 says the body may need to
        // run, and bit 0 is passed along; e.g. flags 2 gives false and 0, so execution goes to
        // skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            String title = this.holder.getTitle();
            String subtitle = this.holder.getSubtitle();
            // description receives getIconTint() and buttonText receives getIcon(); they reach
            // ChatbotContent purely by position in the call below.
            String description = this.holder.getIconTint();
            String buttonText = this.holder.getIcon();
            ChatbotViewModel chatbotViewmodel = this.holder.getChatbotViewModel();
            StateFlow messages = chatbotViewmodel.getMessagesFlow();
            StateFlow errorMessage = chatbotViewmodel.getErrorMessageFlow();
            // Remember pattern: a new impression action is built only when the holder instance
            // changed or the slot is still empty, so recompositions with the same item reuse the
            // stored lambda.
            boolean changedInstance = composer.changedInstance(this.holder);
            Object rememberedVisible = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedInstance || rememberedVisible == empty) {
                rememberedVisible = new AnniversaryChatbotItemImpressionAction(this.holder);
                composer.updateRememberedValue(rememberedVisible);
            }
            Function0 onVisibleEnough = (Function0) rememberedVisible;
            // The same check is repeated for a second remembered slot; slots are read in call
            // order, so these two blocks must keep this sequence.
            boolean changedInstance2 = composer.changedInstance(this.holder);
            Object rememberedRefresh = composer.rememberedValue();
            if (changedInstance2 || rememberedRefresh == empty) {
                rememberedRefresh = new AnniversaryChatbotItemCloseChatAction(this.holder);
                composer.updateRememberedValue(rememberedRefresh);
            }
            Function0 refreshMessage = (Function0) rememberedRefresh;
            // The trailing 0 passes no changed-flags, so ChatbotContent compares its own
            // parameters itself.
            ChatbotScreensKt.ChatbotContent(this.holder, title, subtitle, description, buttonText, messages, errorMessage, onVisibleEnough, refreshMessage, this.holder.getListener(), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
