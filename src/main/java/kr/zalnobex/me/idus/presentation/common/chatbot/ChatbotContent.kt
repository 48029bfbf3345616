/*
 * Renders a chatbot conversation in Compose, drawing each message as a greeting, a loading avatar,
 * a plain text line or a wrapping row of suggestion chips. ChatContent remembers a LazyListState
 * and passes it with the messages to MessageList, which lays the rows out lazily or eagerly and
 * sends each one through MessageItem. The only interaction is tapping a suggestion:
 * SuggestionButton sends a ChatItemClick with the chip's index and text to the same
 * EntityEventListener that is passed down from ChatContent.
 */
package kr.zalnobex.me.idus.presentation.common.chatbot

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.R
import textstyle.resolveTextStyle
import theme.LocalAppTypography

/**
 * 챗봇 대화 메시지 목록
 *
 * 메시지 타입에 따라 다른 컨텐츠 렌더링
 * @param modifier Modifier
 * @param messages 표시할 메시지 목록
 * @param reverseLayout true일 때 LazyColumn, false일 때 Column으로 표시
 * @param listener 상호작용 시 이벤트를 전달할 리스너
 */
@Composable
fun ChatContent(
  modifier: Modifier,
  messages: List<ChatbotItem>,
  reverseLayout: Boolean,
  listener: EntityEventListener,
) {
  // The state is remembered here so the scroll position survives recompositions caused by new
  // message lists; only the lazy branch of MessageList reads it.
  val lazyListState = rememberLazyListState()

  MessageList(
    modifier = modifier,
    currentMessages = messages,
    reverseLayout = reverseLayout,
    lazyListState = lazyListState,
    listener = listener,
  )
}

@Composable
fun MessageList(
  modifier: Modifier,
  currentMessages: List<ChatbotItem>,
  lazyListState: LazyListState,
  reverseLayout: Boolean,
  listener: EntityEventListener,
) {
  // True gives a scrolling LazyColumn that fills the available size and composes only visible
  // rows; false composes every message at once in a plain Column whose height animates as messages
  // are added or removed. Both branches keep the list's order.
  if (reverseLayout) {
    LazyColumn(
      modifier = modifier.fillMaxSize(),
      state = lazyListState,
      verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
      items(currentMessages) { message ->
        MessageItem(
          message = message,
          listener = listener,
        )
      }
    }
  } else {
    Column(
      modifier = modifier.animateContentSize(),
    ) {
      currentMessages.forEach { message ->
        MessageItem(
          message = message,
          listener = listener,
        )
      }
    }
  }
}

@Composable
fun MessageItem(
  message: ChatbotItem,
  listener: EntityEventListener,
) {
  // ChatbotItem is sealed, so this when is exhaustive and a new subtype will not compile until it
  // gets a branch here.
  when (message) {
    is ChatbotItem.Loading -> LoadingIndicator()
    is ChatbotItem.Greeting -> GreetingItem(imageUrl = message.imageUrl, text = message.text)
    is ChatbotItem.SystemMessage -> SystemMessageItem(text = message.text)
    is ChatbotItem.SuggestionGroup ->
      ChatbotSuggestionList(
        items = message.items,
        onClick = listener,
      )
  }
}

/**
 * 그리팅 이미지와 텍스트를 표시
 * @param imageUrl 그리팅 이미지 URL (비어 있으면 이미지 대신 여백 표시)
 * @param text 그리팅 본문 텍스트
 */
@Composable
fun GreetingItem(
  imageUrl: String,
  text: String,
) {
  val typography = LocalAppTypography.current
  Column(
    modifier = Modifier.fillMaxWidth(),
  ) {
    // A non-empty URL animates the image in; an empty URL keeps it hidden, and the spacer below
    // adds a 16dp top gap instead, like the top padding of SystemMessageItem.
    val isComposeGif = imageUrl.isNotEmpty()
    // ColumnScope 확장이 아닌 최상위 AnimatedVisibility 사용
    androidx.compose.animation.AnimatedVisibility(visible = isComposeGif) {
      AsyncImage(
        model = imageUrl,
        contentDescription = null,
      )
    }
    if (imageUrl.isEmpty()) {
      Spacer(modifier = Modifier.height(16.dp))
    }

    Box(
      modifier = Modifier.fillMaxWidth(),
    ) {
      Text(
        modifier =
          Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 12.dp),
        text = text,
        style = resolveTextStyle(typography.smallLabelThinLarge.copy(color = colorResource(R.color.gray_333))),
      )
    }
  }
}

@Composable
fun LoadingIndicator() {
  // The padding comes before size(40.dp), so the image area stays 40 by 40 and the 16dp sides,
  // 16dp top and 12dp bottom sit outside it.
  Box(
    modifier =
      Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp, bottom = 12.dp)
        .size(40.dp),
  ) {
    // RoundedCornerShape(100) means 100 percent corners, so the square is clipped to a circle;
    // Coil loads the drawable resource ID given as the model.
    AsyncImage(
      modifier =
        Modifier
          .fillMaxSize()
          .clip(RoundedCornerShape(100)),
      model = R.drawable.dear,
      contentDescription = "loading",
    )
  }
}

@Composable
private fun SystemMessageItem(text: String) {
  val typography = LocalAppTypography.current
  Box(
    modifier = Modifier.fillMaxWidth(),
  ) {
    Text(
      modifier =
        Modifier
          .padding(horizontal = 16.dp)
          .padding(top = 16.dp, bottom = 12.dp),
      text = text,
      style = resolveTextStyle(typography.smallLabelThinLarge.copy(color = colorResource(R.color.gray_333))),
    )
  }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChatbotSuggestionList(
  items: List<ChatbotItem.SuggestionGroup.Item>,
  onClick: EntityEventListener,
) {
  FlowRow(
    modifier =
      Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(bottom = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalArrangement = Arrangement.spacedBy(6.dp),
  ) {
    // The index is the chip's position within this group only, so two chips with the same text
    // still send different events.
    items.forEachIndexed { index, item ->
      SuggestionButton(
        index = index,
        text = item.text,
        listener = onClick,
      )
    }
  }
}

/**
 * 제안 항목 하나를 표시하는 외곽선 버튼
 * @param index 제안 목록에서의 위치
 * @param text 버튼에 표시할 텍스트
 * @param listener 클릭 이벤트를 전달할 리스너
 */
@Composable
fun SuggestionButton(
  index: Int,
  text: String,
  listener: EntityEventListener,
) {
  val colors = ButtonDefaults.outlinedButtonColors()
  // Container and content colors are both white, but ContentText sets primary_150 explicitly,
  // which overrides the button's content color, so the label shows in the same color as the
  // border.
  OutlinedButton(
    modifier = Modifier.height(40.dp),
    onClick = {
      listener.onEntityUpdated(MessageParentEvent.ChatItemClick(index, text))
    },
    shape = RoundedCornerShape(100),
    colors = colors.copy(containerColor = Color.White, contentColor = Color.White),
    border = BorderStroke(1.dp, colorResource(R.color.primary_150)),
    contentPadding = PaddingValues(16.dp, 2.dp),
  ) {
    ContentText(text = text)
  }
}

/**
 * 제안 버튼 안에 표시하는 텍스트
 * @param text 표시할 텍스트
 */
@Composable
private fun ContentText(text: String) {
  Text(
    text = text,
    color = colorResource(R.color.primary_150),
  )
}
