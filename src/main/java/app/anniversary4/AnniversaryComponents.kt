/*
 * Compose pieces for the anniversary screen: an accent action button, a calendar event card, a
 * header section with an image, bullet notices and a link row, and an expandable row with a
 * rotating arrow. The card reads an AnniversaryUiState from a StateFlow and passes that state's
 * expanded and loading flows to CalendarEventCardContent. The button and the link row take their
 * label and enabled flag from a SlotLookup and report taps through onClick. Colors come from color
 * resources, and text styles come from LocalAppTypography through resolveTextStyle.
 */
@file:JvmName("AnniversaryComponents")

package app.anniversary4

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bulletlist.BulletListRenderer
import image.NetworkImage
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.list.compose.calendarevent.CalendarEventCardContent
import modifier.appClickable
import textstyle.resolveTextStyle
import typography.LocalAppTypography

/** Full-width button whose disabled state keeps the accent color at 20% alpha. */
@Composable
fun actionButton(secondary: SlotLookup, onClick: () -> Unit) {
    // The accent color is read from the context's resources on each composition, and the same
    // value at 20% alpha is used as the disabled fill.
    val accent = Color(LocalContext.current.getColor(R.color.secondary_500))
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(38.dp),
        enabled = secondary.enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = accent,
            disabledContainerColor = accent.copy(alpha = 0.2f)
        )
    ) {
        // The label is the lookup's provider cast to String, and the enabled flag above comes from
        // the same lookup.
        Text(text = secondary.provider as String)
    }
}

/** Calendar event card; shows nothing until the state is available. */
@Composable
fun calendarEventSection(modifier: Modifier, viewModelFlow: StateFlow<AnniversaryUiState?>) {
    // A null state returns before any layout is emitted, so the section takes no space until the
    // flow delivers a value, and each new value recomposes the card.
    val value = viewModelFlow.collectAsState().value ?: return
    // These are the same flows as expandedFlow and loadingState, so toggleExpand on the state
    // flips the first one and recomposes the content.
    val secondaryState = value.secondaryState2.collectAsState()
    val extraState = value.extraState2.collectAsState()
    // The scroll state is remembered across recompositions, so the card content keeps its scroll
    // position while the state changes.
    val scrollState = rememberScrollState()
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.secondary_50)),
        border = BorderStroke(1.dp, colorResource(R.color.secondary_500))
    ) {
        CalendarEventCardContent(extraState, value, secondaryState, scrollState)
    }
}

/**
 * Lays out a centered square image, the notices as a bullet list, and then a centered tappable
 * link row; the title is passed to NetworkImage and is not shown as text.
 */
@Composable
fun sectionHeaderRow(title: String, notices: List<String>, secondary: SlotLookup, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Because aspectRatio(1f) follows width(260.dp), the image card is 260 by 260 dp.
        Card(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(260.dp)
                .aspectRatio(1f),
            shape = RoundedCornerShape(4.dp)
        ) {
            NetworkImage(title, Modifier.fillMaxSize())
        }
        Spacer(Modifier.height(16.dp))
        BulletListRenderer(
            contents = notices,
            bulletSpacing = 4,
            itemSpacing = 4,
            textStyle = resolveTextStyle(
                LocalAppTypography.current.noticeBody.copy(color = colorResource(R.color.gray_333))
            )
        )
        Spacer(Modifier.height(10.dp))
        // secondary.enabled is passed as appClickable's enabled flag, and the label and arrow are
        // drawn either way.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .appClickable(enabled = secondary.enabled, onClick = { onClick() }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = secondary.provider as String,
                color = colorResource(R.color.gray_333),
                style = resolveTextStyle(LocalAppTypography.current.linkLabel)
            )
            Icon(
                painter = painterResource(R.drawable.arrow_right_p5),
                contentDescription = "right arrow",
                modifier = Modifier.size(18.dp)
            )
        }
        Spacer(Modifier.height(6.dp))
    }
}

/** Row whose arrow turns upside down while [secondary] is set. */
@Composable
fun expandableRow(title: String, count: String, description: String, secondary: Boolean, onClick: () -> Unit) {
    // The target is 180 when secondary is true and 0 otherwise, so flipping secondary animates the
    // angle between them; for example, going from false to true turns the arrow from 0 through 90
    // to 180 degrees.
    val rotation = animateFloatAsState(if (secondary) 180f else 0f)
    // A null interaction source and a null indication make the whole row tappable with no ripple
    // or press feedback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = null, indication = null, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // percent = 100 rounds the 50 dp card into a circle, and description is passed to
        // NetworkImage as its image.
        Card(
            modifier = Modifier.size(50.dp),
            shape = RoundedCornerShape(percent = 100)
        ) {
            NetworkImage(description, Modifier.fillMaxSize())
        }
        Spacer(Modifier.width(6.dp))
        // weight(1f) gives the text column all the width left after the image and spacer, which
        // pins the arrow icon to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier,
                color = colorResource(R.color.gray_333),
                style = resolveTextStyle(LocalAppTypography.current.rowTitle)
            )
            Text(
                text = count,
                color = colorResource(R.color.gray_333),
                style = resolveTextStyle(LocalAppTypography.current.rowBody)
            )
        }
        Icon(
            painter = painterResource(R.drawable.arrow_down_p5),
            contentDescription = "arrow down",
            modifier = Modifier.rotate(rotation.value)
        )
    }
}
