/*
 * Builds a ChatbotViewModel on demand: each create call pulls a ChatbotMessageUseCase out of the
 * held holder's provider and passes it to the view model's constructor.
 */
package kr.zalnobex.me.idus.presentation.common.chatbot;

import app.di.StringProviderSwitch;

import holder.ObjectHolder;

import kr.zalnobex.me.idus.domain.chatbot.ChatbotMessageUseCase;

public final class ChatbotViewModelFactory implements ChatbotViewModel.ChatbotViewModelFactory {
    public final ObjectHolder providerHolder;

    public ChatbotViewModelFactory(ObjectHolder providerHolder) {
        this.providerHolder = providerHolder;
    }

    @Override
    public final ChatbotViewModel create() {
        // The provider must be a StringProviderSwitch whose get() returns a ChatbotMessageUseCase,
        // or a cast throws ClassCastException here at create time; whether calls share one
        // instance is up to that provider.
        ChatbotMessageUseCase chatbotMessageUseCase = (ChatbotMessageUseCase) ((StringProviderSwitch) providerHolder.provider).get();
        return new ChatbotViewModel(chatbotMessageUseCase);
    }
}
