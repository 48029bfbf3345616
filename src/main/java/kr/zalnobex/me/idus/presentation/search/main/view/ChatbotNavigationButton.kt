package kr.zalnobex.me.idus.presentation.search.main.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R

/** The search screen's chatbot button: a 24dp chatbot icon whose tap runs onClick. */
@Composable
fun ChatbotNavigationButton(modifier: Modifier, onClick: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.anniversary_chatbot_icon),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
            .clickable(onClick = ChatbotNavigationButtonOnClick(onClick))
    )
}

/** Restart form of ChatbotNavigationButton, called with the caller's composer and changed flags. */
@JvmName("restartChatbotNavigationButton")
fun ChatbotNavigationButton(modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { ChatbotNavigationButton(modifier, onClick) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
