package co.lordanex.meli.feature.phonecall.ui.incall

import androidx.compose.b.f.c
import androidx.compose.c.a.a.a.a_2
import androidx.compose.c.a.b.aJ
import androidx.compose.c.a.b.bq
import androidx.compose.c.a.b.cH
import androidx.compose.c.a.b.cl
import androidx.compose.c.a.b.cu
import androidx.compose.c.a.b.v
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
   * Each lambda is created once, when the object is initialized, so every read returns the same
   * instance and callers get a reference that stays equal across recompositions. A null
   * contentDescription leaves these icons unannounced by accessibility services.
   */
  private val firstIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        bq.a(Icons.Default),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  /**
   * Returns the stored lambda and never builds a new one.
   */
  val firstIconLambda: @Composable () -> Unit
    get() = firstIconContent

  private val secondIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        aJ.a(Icons.Default),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  val secondIconLambda: @Composable () -> Unit
    get() = secondIconContent

  private val thirdIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        cH.a(Icons.Default),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  val thirdIconLambda: @Composable () -> Unit
    get() = thirdIconContent

  private val fourthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        v.a(Icons.Default),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  val fourthIconLambda: @Composable () -> Unit
    get() = fourthIconContent

  private val fifthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        cl.a(Icons.Default),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  val fifthIconLambda: @Composable () -> Unit
    get() = fifthIconContent

  private val sixthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        cu.a(Icons.Default),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  val sixthIconLambda: @Composable () -> Unit
    get() = sixthIconContent

  private val seventhIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        a_2.a(Icons.AutoMirrored.a_4),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  val seventhIconLambda: @Composable () -> Unit
    get() = seventhIconContent

  /**
   * Uses the same image source as sixthIconContent and tenthIconContent, but passes 40.dp where
   * they pass 48.dp.
   */
  private val eighthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        cu.a(Icons.Default),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            40.dp
          ),
    )
  }

  val eighthIconLambda: @Composable () -> Unit
    get() = eighthIconContent

  /**
   * This is the only entry that shows a CircularProgressIndicator instead of an Icon. The Box
   * places it according to contentAlignment.
   */
  private val ninthIconContent: @Composable () -> Unit = {
    Box(
      modifier =
        Modifier
          .c(),
      contentAlignment =
        Alignment.e,
    ) {
      // Passes 40.dp, matching eighthIconContent rather than the 48.dp used by the other entries.
      CircularProgressIndicator(
        modifier =
          Modifier
            .c(
              40.dp
            ),
      )
    }
  }

  val ninthIconLambda: @Composable () -> Unit
    get() = ninthIconContent

  private val tenthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        cu.a(Icons.Default),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  val tenthIconLambda: @Composable () -> Unit
    get() = tenthIconContent

  /**
   * Built from the same arguments as seventhIconContent, but it is a separate instance, so the two
   * properties are not reference-equal.
   */
  private val eleventhIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        a_2.a(Icons.AutoMirrored.a_4),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  val eleventhIconLambda: @Composable () -> Unit
    get() = eleventhIconContent

  /**
   * Built from the same arguments as fourthIconContent and likewise kept as a separate instance.
   */
  private val twelfthIconContent: @Composable () -> Unit = {
    Icon(
      imageVector =
        v.a(Icons.Default),
      contentDescription =
        null,
      modifier =
        Modifier
          .c(
            48.dp
          ),
    )
  }

  val twelfthIconLambda: @Composable () -> Unit
    get() = twelfthIconContent
}
