/*
 * Keeps twelve icon-drawing composable lambdas, each built once when the object is initialized,
 * and hands them out through read-only getters so every read yields the same instance. Eleven of
 * them draw a Material icon with no content description, at 48 dp except for one at 40 dp. The
 * remaining one centres a 40 dp progress spinner in whatever space it is given. The lambdas take
 * no parameters and share no state, so they can be read in any order.
 */
package co.lordanex.meli.feature.phonecall.ui.incall

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.TipsAndUpdates
import androidx.compose.material.icons.filled.WavingHand
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds single instances of the composable lambdas used by the in-call screen.
 */
object ComposableSingletons {

  /**
   * Created once during object initialization. The null content description leaves the icon
   * unannounced by accessibility services, so any label must come from the element that hosts it.
   */
  private val firstIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.Default.MoreHoriz,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  /**
   * The getter only returns the stored lambda, so every read yields the same reference. A
   * composable that receives it therefore sees an equal parameter across recompositions rather
   * than a fresh lambda each time.
   */
  val firstIconLambda: @Composable () -> Unit
    get() = firstIconContent

  private val secondIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.Default.Keyboard,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  val secondIconLambda: @Composable () -> Unit
    get() = secondIconContent

  private val thirdIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.Default.WavingHand,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  val thirdIconLambda: @Composable () -> Unit
    get() = thirdIconContent

  private val fourthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.Default.CallEnd,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  /**
   * Draws the same end-call glyph at the same size as the twelfth lambda, yet the two are distinct
   * objects and compare unequal by reference.
   */
  val fourthIconLambda: @Composable () -> Unit
    get() = fourthIconContent

  private val fifthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.Default.RecordVoiceOver,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  val fifthIconLambda: @Composable () -> Unit
    get() = fifthIconContent

  private val sixthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.Default.TipsAndUpdates,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  val sixthIconLambda: @Composable () -> Unit
    get() = sixthIconContent

  /**
   * The auto-mirrored arrow flips horizontally under a right-to-left layout direction, so it
   * points toward the start edge in either direction.
   */
  private val seventhIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  val seventhIconLambda: @Composable () -> Unit
    get() = seventhIconContent

  /**
   * Same glyph as the sixth and tenth lambdas, but at 40 dp, which is 8 dp smaller than the other
   * icons.
   */
  private val eighthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.Default.TipsAndUpdates,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            40.dp
          ),
    )
  }

  val eighthIconLambda: @Composable () -> Unit
    get() = eighthIconContent

  /**
   * Unlike the others, this emits a layout. The box fills the maximum width and height its
   * incoming constraints allow and centres its child, so where the lambda is placed decides the
   * spinner's position.
   */
  private val ninthIconContent: @Composable () -> Unit = {
    Box(
      modifier =
        Modifier
          .fillMaxSize(),
      contentAlignment =
        Alignment.Center,
    ) {
      // Without a progress argument the Material indicator is indeterminate and spins
      // continuously. Its 40 dp size matches the eighth lambda's icon.
      CircularProgressIndicator(
        modifier =
          Modifier
            .size(
              40.dp
            ),
      )
    }
  }

  val ninthIconLambda: @Composable () -> Unit
    get() = ninthIconContent

  /**
   * Identical in glyph and 48 dp size to the sixth lambda, but a separate instance, so the two are
   * not the same reference.
   */
  private val tenthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.Default.TipsAndUpdates,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  val tenthIconLambda: @Composable () -> Unit
    get() = tenthIconContent

  /**
   * Same back arrow and size as the seventh lambda, kept as its own instance.
   */
  private val eleventhIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  val eleventhIconLambda: @Composable () -> Unit
    get() = eleventhIconContent

  private val twelfthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.Default.CallEnd,
      contentDescription =
        null,
      modifier =
        Modifier
          .size(
            48.dp
          ),
    )
  }

  /**
   * Like every getter here, returns the stored instance rather than building a new lambda on each
   * access.
   */
  val twelfthIconLambda: @Composable () -> Unit
    get() = twelfthIconContent
}
