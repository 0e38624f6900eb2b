package co.lordanex.meli.feature.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.ui.components.conversationTopBar

// Shared composable lambdas used by the conversation screen.
internal object ComposableSingletons {
  /**
   * contentDescription is null, so accessibility services treat the icon as decorative and
   * announce nothing for it.
   */
  val `lambda-1`: @Composable (androidx.compose.b.f.aD.() -> Unit) = {
    Icon(
      imageVector = androidx.compose.c.a.a.a.g.a(androidx.compose.c.a.a_2.a_3.a.a()),
      contentDescription = null,
    )
  }
  /**
   * Lambdas 2 to 4 share the default state and events and differ only in deviceType, so any layout
   * difference between them comes from deviceType alone.
   */
  val `lambda-2`: @Composable (() -> Unit) = {
    conversationPane(
      uiState = ConversationViewState(),
      events = ConversationEvents(),
      deviceType = androidx.m.a.a.b_2.b,
    )
  }
  val `lambda-3`: @Composable (() -> Unit) = {
    conversationPane(
      uiState = ConversationViewState(),
      events = ConversationEvents(),
      deviceType = androidx.m.a.a.b_2.c,
    )
  }
  val `lambda-4`: @Composable (() -> Unit) = {
    conversationPane(
      uiState = ConversationViewState(),
      events = ConversationEvents(),
      deviceType = androidx.m.a.a.b_2.d,
    )
  }
  /**
   * Same deviceType as lambda-4 but with the dialog open, so the two differ only in dialog state.
   */
  val `lambda-5`: @Composable (() -> Unit) = {
    conversationPane(
      uiState = ConversationViewState(responseDialogConfig = ConversationUiState(dialogOpen = true)),
      events = ConversationEvents(),
      deviceType = androidx.m.a.a.b_2.d,
    )
  }
  /**
   * Lambdas 6 to 8 pair widths of 360, 700 and 1200 dp with the deviceType values of lambdas 2 to
   * 4; width and deviceType are set separately and must be kept matched by hand.
   */
  val `lambda-6`: @Composable (() -> Unit) = {
    androidx.compose.foundation.layout.Box(
      modifier = Modifier.width(360.dp).background(androidx.compose.e.i.o.a.c()),
    ) {
      conversationTopBar(
        peer = ContactPerson(name = "Grandma", photoUri = null),
        onBackClick = {},
        onCallClick = {},
        deviceType = androidx.m.a.a.b_2.b,
      )
    }
  }
  val `lambda-7`: @Composable (() -> Unit) = {
    androidx.compose.foundation.layout.Box(
      modifier = Modifier.width(700.dp).background(androidx.compose.e.i.o.a.c()),
    ) {
      conversationTopBar(
        peer = ContactPerson(name = "Grandma", photoUri = null),
        onBackClick = {},
        onCallClick = {},
        deviceType = androidx.m.a.a.b_2.c,
      )
    }
  }
  val `lambda-8`: @Composable (() -> Unit) = {
    androidx.compose.foundation.layout.Box(
      modifier = Modifier.width(1200.dp).background(androidx.compose.e.i.o.a.c()),
    ) {
      conversationTopBar(
        peer = ContactPerson(name = "Grandma", photoUri = null),
        onBackClick = {},
        onCallClick = {},
        deviceType = androidx.m.a.a.b_2.d,
      )
    }
  }
}
