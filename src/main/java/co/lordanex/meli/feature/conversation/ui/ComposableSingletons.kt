/*
 * Holds eight composable lambdas as vals of one object, so each is built once and reused. One
 * draws the send icon inside a row. Four render conversationPane with default state and events at
 * compact, medium and expanded width classes, one with the response picker shown. Three render
 * ConversationTopBar in white boxes whose fixed widths pair with each class.
 */
package co.lordanex.meli.feature.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.ui.components.ConversationTopBar

// Shared composable lambdas used by the conversation screen.
internal object ComposableSingletons {
  /**
   * The RowScope receiver means this can only be invoked inside a Row; the null content
   * description marks the icon as decorative for accessibility services.
   */
  val `lambda-1`: @Composable (RowScope.() -> Unit) = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.Send,
      contentDescription = null,
    )
  }
  /**
   * Only deviceType differs between this lambda and the next two.
   */
  val `lambda-2`: @Composable (() -> Unit) = {
    conversationPane(
      uiState = ConversationViewState(),
      events = ConversationEvents(),
      deviceType = WindowWidthSizeClass.COMPACT,
    )
  }
  val `lambda-3`: @Composable (() -> Unit) = {
    conversationPane(
      uiState = ConversationViewState(),
      events = ConversationEvents(),
      deviceType = WindowWidthSizeClass.MEDIUM,
    )
  }
  val `lambda-4`: @Composable (() -> Unit) = {
    conversationPane(
      uiState = ConversationViewState(),
      events = ConversationEvents(),
      deviceType = WindowWidthSizeClass.EXPANDED,
    )
  }
  /**
   * Same expanded class as lambda-4; the two differ only in showResponsePicker.
   */
  val `lambda-5`: @Composable (() -> Unit) = {
    conversationPane(
      uiState = ConversationViewState(showResponsePicker = true),
      events = ConversationEvents(),
      deviceType = WindowWidthSizeClass.EXPANDED,
    )
  }
  /**
   * The box width fixes the space the bar lays out in, whatever the screen, while windowSizeClass
   * is passed separately: 360 dp pairs with COMPACT, 700 with MEDIUM, 1200 with EXPANDED.
   */
  val `lambda-6`: @Composable (() -> Unit) = {
    androidx.compose.foundation.layout.Box(
      modifier = Modifier.width(360.dp).background(Color.White),
    ) {
      ConversationTopBar(
        selectedContact = ContactPerson(name = "Grandma"),
        onUserAvatarClick = {},
        onSelectContact = {},
        windowSizeClass = WindowWidthSizeClass.COMPACT,
      )
    }
  }
  val `lambda-7`: @Composable (() -> Unit) = {
    androidx.compose.foundation.layout.Box(
      modifier = Modifier.width(700.dp).background(Color.White),
    ) {
      ConversationTopBar(
        selectedContact = ContactPerson(name = "Grandma"),
        onUserAvatarClick = {},
        onSelectContact = {},
        windowSizeClass = WindowWidthSizeClass.MEDIUM,
      )
    }
  }
  /**
   * Changing a width here without its windowSizeClass would pair the bar with a box that no longer
   * matches its class.
   */
  val `lambda-8`: @Composable (() -> Unit) = {
    androidx.compose.foundation.layout.Box(
      modifier = Modifier.width(1200.dp).background(Color.White),
    ) {
      ConversationTopBar(
        selectedContact = ContactPerson(name = "Grandma"),
        onUserAvatarClick = {},
        onSelectContact = {},
        windowSizeClass = WindowWidthSizeClass.EXPANDED,
      )
    }
  }
}
