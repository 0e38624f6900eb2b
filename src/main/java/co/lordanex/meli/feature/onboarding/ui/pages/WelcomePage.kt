/*
 * Plays a scripted onboarding "setup" sequence built from the user's profile and nickname, then
 * records that onboarding is finished and hands control back through onComplete. WelcomePage turns
 * the view model's state into localized step labels and keeps a status for each step. A
 * LaunchedEffect moves each step from ACTIVE to COMPLETED while animating one shared progress
 * value. The progress bar, the percentage text and every SetupStepRow read that shared state, so
 * they recompose as the loop advances. SetupStepRow only renders: it maps a label, a status and a
 * visibility flag to animated alpha, scale, icon and text styling.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.onboarding.ui.OnboardingViewModel
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.theme.GradientEnd
import co.lordanex.meli.theme.GradientMiddle
import co.lordanex.meli.theme.GradientStart
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import app.resources.strings.Res
import app.resources.strings.language_english
import app.resources.strings.language_hebrew
import app.resources.strings.verbosity_concise
import app.resources.strings.verbosity_full
import app.resources.strings.verbosity_medium
import app.resources.strings.verbosity_mini
import app.resources.strings.welcome_done
import app.resources.strings.welcome_step_1
import app.resources.strings.welcome_step_2
import app.resources.strings.welcome_step_3
import app.resources.strings.welcome_step_4
import app.resources.strings.welcome_step_5
import app.resources.strings.welcome_step_6
import app.resources.strings.welcome_step_7
import app.resources.strings.welcome_step_8
import app.resources.strings.welcome_subtitle
import app.resources.strings.welcome_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The sequence starts when isVisible becomes true. onComplete is called once, at the end of that
 * run, after markOnboardingCompleted has been called.
 */
@Composable
fun WelcomePage(
    isVisible: Boolean,
    onComplete: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = koinViewModel(),
) {
    // The three view-model flows are collected as state, so a change in any of them recomputes the
    // labels below.
    val profile by viewModel.profile.collectAsState()
    val selectedVoice by viewModel.selectedVoice.collectAsState()
    val nickname by viewModel.nickname.collectAsState()

    // preferredName wins over displayName, and an empty string is used when both are null.
    val name = profile.preferredName ?: profile.displayName ?: ""
    // Only the exact code "he" selects the Hebrew label. Any other value, including null, gives
    // English.
    val language = if (profile.preferredLanguage == "he") {
        stringResource(Res.string.language_hebrew)
    } else {
        stringResource(Res.string.language_english)
    }
    // Only the first character is uppercased, so "aria" becomes "Aria". A null voice or voiceName
    // gives an empty string.
    val voice =
        selectedVoice?.voiceName?.replaceFirstChar(Char::uppercase).orEmpty()
    // The when covers all four verbosity values without an else branch, so it must be extended if
    // the enum grows.
    val verbosity = when (profile.responseVerbosity) {
        ResponseVerbosity.MINI -> stringResource(Res.string.verbosity_mini)
        ResponseVerbosity.MEDIUM -> stringResource(Res.string.verbosity_medium)
        ResponseVerbosity.CONCISE -> stringResource(Res.string.verbosity_concise)
        ResponseVerbosity.FULL -> stringResource(Res.string.verbosity_full)
    }

    val step1 = stringResource(Res.string.welcome_step_1, name)
    val step2 = stringResource(Res.string.welcome_step_2, language)
    val step3 = stringResource(Res.string.welcome_step_3)
    val step4 = stringResource(Res.string.welcome_step_4)
    val step5 = stringResource(Res.string.welcome_step_5)
    // Step 6 exists only when the nickname has a non-whitespace character. Otherwise it is null
    // and left out, so the list holds seven or eight labels.
    val step6 = if (nickname.isNotBlank()) stringResource(Res.string.welcome_step_6, nickname) else null
    val step7 = stringResource(Res.string.welcome_step_7)
    val step8 = stringResource(Res.string.welcome_step_8)

    // Build steps list dynamically
    val steps = remember(step1, step2, step3, step4, step5, step6, step7, step8) {
        // Order here is display order. Because the list is remembered on every label, it is
        // rebuilt only when some label text changes.
        buildList {
            add(step1)
            add(step2)
            add(step3)
            add(step4)
            add(step5)
            if (step6 != null) add(step6)
            add(step7)
            add(step8)
        }
    }

    // Keyed on the size alone. When the nickname appears or disappears the size moves between 7
    // and 8, and every status resets to PENDING. A text change that keeps the size keeps the
    // current statuses.
    val stepStatuses = remember(steps.size) { mutableStateListOf(*Array(steps.size) { StepStatus.PENDING }) }
    // -1 means no step has started yet. With the visibility rule below, only row 0 is shown at
    // this point.
    var activeStep by remember { mutableStateOf(-1) }
    var isDone by remember { mutableStateOf(false) }
    // One Animatable in the range 0 to 1 drives both the bar and the percentage, so the two always
    // agree.
    val progressAnim = remember { Animatable(0f) }

    val title = stringResource(Res.string.welcome_title)
    val subtitle = stringResource(Res.string.welcome_subtitle, name)
    val doneText = stringResource(Res.string.welcome_done)

    // Keyed on isVisible, so the coroutine is cancelled if the page stops being visible. Statuses
    // and progress keep whatever values they had reached.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            Napier.d(tag = "WelcomePage") { "Starting setup animation with ${steps.size} steps" }
            // Initial pause before the first step turns active.
            delay(800)

            for (i in steps.indices) {
                stepStatuses[i] = StepStatus.ACTIVE
                activeStep = i

                // Progress is the fraction of steps done. With 8 steps, step 0 targets 0.125, step
                // 3 targets 0.5 and the last step reaches 1.0. With 7 steps, step 0 targets about
                // 0.143.
                val targetProgress = (i + 1).toFloat() / steps.size.toFloat()
                // The last step is shorter. With 8 steps the loop takes 800 + 7×1600 + 1200 +
                // 7×300 = 15300 ms before the 1600 ms done pause.
                val stepDuration = if (i == steps.size - 1) 1200 else 1600

                // animateTo suspends until the bar reaches the target, so a row turns COMPLETED
                // only once the bar has caught up.
                progressAnim.animateTo(
                    targetProgress,
                    animationSpec = tween(durationMillis = stepDuration, easing = FastOutSlowInEasing)
                )

                stepStatuses[i] = StepStatus.COMPLETED
                // A 300 ms gap separates steps, with no gap after the last one.
                if (i < steps.size - 1) {
                    delay(300)
                }
            }

            // Flipping isDone swaps the subtitle for the done text through the two
            // AnimatedVisibility blocks below.
            isDone = true
            Napier.d(tag = "WelcomePage") { "All setup steps completed" }
            delay(1600)

            // The returned value is only logged. onComplete runs whatever it is.
            val saved = viewModel.markOnboardingCompleted()
            Napier.d(tag = "WelcomePage") { "Onboarding marked as completed: $saved" }
            onComplete()
        }
    }

    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(24.dp))
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headlineMedium
        )
        Spacer(Modifier.height(8.dp))

        // The subtitle and the done text use opposite conditions, so once transitions settle
        // exactly one of them is shown.
        AnimatedVisibility(visible = !isDone) {
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyLarge
            )
        }
        AnimatedVisibility(visible = isDone) {
            Text(
                text = doneText,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleMedium
            )
        }

        Spacer(Modifier.height(48.dp))

        // The lambda reads the animatable value directly, so the bar follows the animation without
        // extra state.
        LinearProgressIndicator(
            progress = { progressAnim.value },
            modifier = Modifier.fillMaxWidth().height(12.dp),
            color = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.colorScheme.surfaceVariant,
            strokeCap = StrokeCap.Round,
        )
        // toInt truncates, so 0.125 shows 12% and 0.999 shows 99%. Only a full 1.0 shows 100%.
        Text(
            text = "${(progressAnim.value * 100).toInt()}%",
            modifier = Modifier.align(Alignment.End).padding(top = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.labelMedium
        )

        Spacer(Modifier.height(32.dp))

        // weight(1f) gives the step list the remaining height, and it scrolls when rows overflow.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            steps.forEachIndexed { index, label ->
                val status = stepStatuses.getOrElse(index) { StepStatus.PENDING }
                // A row is shown once the active step is at most one behind it. At activeStep 2,
                // rows 0 to 3 are visible, so the next pending row is previewed dimmed.
                SetupStepRow(label = label, status = status, isVisible = activeStep >= index - 1)
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Stateless row renderer. All animation state comes from animateFloatAsState, which tweens
 * whenever status or isVisible changes.
 */
@Composable
private fun SetupStepRow(label: String, status: StepStatus, isVisible: Boolean) {
    // Hidden rows are transparent, pending rows are dimmed
    val alpha by animateFloatAsState(
        targetValue = when {
            !isVisible -> 0f
            status == StepStatus.PENDING -> 0.4f
            else -> 1f
        },
        animationSpec = tween(durationMillis = 300)
    )
    // The active row is slightly enlarged with a bouncy spring
    val scale by animateFloatAsState(
        targetValue = if (status == StepStatus.ACTIVE) 1.05f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .scale(scale)
            .padding(vertical = 8.dp, horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(36.dp), contentAlignment = Alignment.Center) {
            // The status picks the leading marker: a small dot while pending, a spinner while
            // active, a gradient badge with a check once completed.
            when (status) {
                StepStatus.PENDING -> Surface(
                    modifier = Modifier.size(16.dp),
                    shape = MaterialTheme.shapes.extraLarge,
                    color = MaterialTheme.colorScheme.outlineVariant
                ) {}
                StepStatus.ACTIVE -> CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 3.dp
                )
                // The check icon has no content description, so screen readers rely on the label
                // text next to it.
                StepStatus.COMPLETED -> Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            brush = Brush.linearGradient(listOf(GradientStart, GradientMiddle, GradientEnd)),
                            shape = MaterialTheme.shapes.extraLarge
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.surface
                    )
                }
            }
        }
        // The active row stands out with labelMedium, semibold weight and the primary color. Other
        // rows use bodyLarge, with pending labels at half opacity.
        Text(
            text = label,
            style = if (status == StepStatus.ACTIVE) AppTheme.typography.labelMedium else AppTheme.typography.bodyLarge,
            fontWeight = if (status == StepStatus.ACTIVE) FontWeight.SemiBold else FontWeight.Normal,
            color = when (status) {
                StepStatus.PENDING -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                StepStatus.ACTIVE -> MaterialTheme.colorScheme.primary
                StepStatus.COMPLETED -> MaterialTheme.colorScheme.onSurface
            }
        )
    }
}
