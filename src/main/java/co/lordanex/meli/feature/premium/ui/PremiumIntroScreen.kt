/*
 * Renders one branch per PremiumIntroState from the view model. Resolving and finished show a
 * spinner; the trial state shows a message with one continue button; the PRO offer shows
 * start-trial and not-now buttons, with an optional paywall over them. Every button only forwards
 * to a view model method, and moving between states is left to the view model, with this
 * composable recomposing in response. IntroColumn gives both content states the same width cap,
 * star icon and spacing.
 */
package co.lordanex.meli.feature.premium.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.account_trial_badge_days
import app.resources.strings.calls_paywall_cta
import app.resources.strings.contacts_import_not_now
import app.resources.strings.next
import co.lordanex.meli.core.billing.ProPaywall
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Premium intro shown once after onboarding: trial congratulations, or the PRO offer with its
 * paywall; [onFinished] runs once the view model reports the intro handled (or nothing to show).
 */
@Composable
fun PremiumIntroScreen(
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel: PremiumIntroViewModel = koinViewModel()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so state
    // changes made in the background are picked up on return.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on the state value, so onFinished runs once each time the state becomes Finished, not
    // on every recomposition.
    LaunchedEffect(state) {
        if (state == PremiumIntroState.Finished) onFinished()
    }

    Box(modifier = modifier.fillMaxSize().testTag("premium_intro_screen"), contentAlignment = Alignment.Center) {
        // state is a delegated property and can't be smart-cast, so it is captured as current in
        // order to read daysRemaining and showPaywall.
        when (val current = state) {
            // Finished keeps the spinner up until the caller reacts to onFinished.
            PremiumIntroState.Resolving, PremiumIntroState.Finished -> CircularProgressIndicator()

            is PremiumIntroState.TrialCongrats -> IntroColumn {
                Text(
                    text = stringResource(Res.string.account_trial_badge_days, current.daysRemaining),
                    style = AppTheme.typography.headline,
                    textAlign = TextAlign.Center,
                )
                // Continue uses onSkipClicked, the same handler as the offer's not-now button.
                Button(onClick = viewModel::onSkipClicked, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(Res.string.next))
                }
            }

            is PremiumIntroState.ProOffer -> {
                IntroColumn {
                    // These lambdas are passed as RowScope content, so each one sits in its own
                    // Row.
                    Row(content = PremiumIntroComposables.titleLambda)
                    Row(content = PremiumIntroComposables.subtitleLambda)
                    Button(onClick = viewModel::onStartTrial, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(Res.string.calls_paywall_cta))
                    }
                    Row(content = PremiumIntroComposables.footerLambda)
                    TextButton(onClick = viewModel::onSkipClicked) {
                        Text(stringResource(Res.string.contacts_import_not_now))
                    }
                }
                // Composed after IntroColumn inside the Box, so the paywall draws over the offer.
                // Closing it goes to onPaywallDismissed; nothing in this composable hides it.
                if (current.showPaywall) {
                    ProPaywall(onDismiss = viewModel::onPaywallDismissed)
                }
            }
        }
    }
}

@Composable
private fun IntroColumn(content: @Composable () -> Unit) {
    // Caps the width at 420dp and pads by 24dp, so on wide windows the content stays a centred
    // column.
    Column(
        modifier = Modifier.widthIn(max = 420.dp).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Decorative: the null contentDescription leaves the icon out of accessibility.
        Icon(Icons.Default.Star, contentDescription = null, modifier = Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
        content()
    }
}
