package themeusecase

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * What the gift theme screen binds: the occasion and theme titles, whether the chatbot button,
 * the price filter row and the empty area show, and the error message with its flag.
 */
class ThemeBindings {
    val chatbotOpen = ObservableBoolean(false)
    val occasionTitle = ObservableField<String>()
    val occasionIconUrl = ObservableField<String>()
    val themeTitle = ObservableField<String>()
    val priceFilterVisible = ObservableBoolean(false)
    val emptyVisible = ObservableBoolean(false)
    val errorMessage = ObservableField<String>()
    val errorState = ObservableBoolean(false)
}
