/*
 * Shows the splash screen: a logo with a moving light sweep and a tagline stretched to the logo's
 * width, while a view model runs the startup flow and picks a destination. SplashScreen starts
 * that flow once, watches the view model's state, and turns each navigation event into one of its
 * callbacks. SplashContent draws the logo and gives its width to JustifiedTagline, so the two line
 * up. JustifiedTagline measures the text once, then widens its letter spacing to fill that width.
 */
package co.lordanex.meli.feature.splash

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.lordanex.meli.feature.settings.data.Platform
import co.lordanex.meli.feature.settings.data.getPlatform
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.app_logo
import app.resources.strings.tagline
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Splash screen that starts the splash flow and forwards each navigation event
 * to the matching callback.
 */
@Composable
fun SplashScreen(
    onNavigateToMain: () -> Unit,
    onNavigateToAuth: () -> Unit,
    onNavigateToOnboarding: () -> Unit,
    onNavigateToLegalConsent: () -> Unit,
    onNavigateToForceUpdate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The view model comes from Koin, and its state is collected only while the lifecycle is at
    // least started.
    val viewModel: SplashViewModel = koinViewModel()
    val splashState by viewModel.state.collectAsStateWithLifecycle()

    // The Unit key runs this effect once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.startSplash()
    }

    // Keyed on the event, so the effect runs again each time the event changes. Each branch calls
    // clearError before its callback. Settings goes to main, Login to auth, Close to onboarding,
    // Onboarding to legal consent, and ForceUpdate to force update.
    LaunchedEffect(splashState.navigationEvent) {
        when (splashState.navigationEvent) {
            is NavigationEvent.Settings -> {
                viewModel.clearError()
                onNavigateToMain()
            }

            is NavigationEvent.Login -> {
                viewModel.clearError()
                onNavigateToAuth()
            }
            
            is NavigationEvent.Close -> {
                viewModel.clearError()
                onNavigateToOnboarding()
            }

            is NavigationEvent.Onboarding -> {
                viewModel.clearError()
                onNavigateToLegalConsent()
            }

            is NavigationEvent.ForceUpdate -> {
                viewModel.clearError()
                onNavigateToForceUpdate()
            }
            
            // Home is never emitted.
            is NavigationEvent.Home,
            null -> {
                //no-op
            }
        }
    }

    // The background fills the whole screen, and the content is centred on both axes.
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTag("splash_screen")
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        SplashContent(
            isLoading = splashState.isLoading
        )
    }
}

/**
 * Lays out the logo and tagline. The shimmer offset runs linearly from 0 to 2000 every 3 seconds,
 * then jumps back to 0.
 */
@Composable
fun SplashContent(
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // Colors of the shimmer band swept across the logo
    val shimmerColors = listOf(
        Color.Transparent,
        Color.White.copy(alpha = 0.8f),
        Color.Transparent
    )

    // Diagonal position of the shimmer band
    val shimmerOffset by rememberInfiniteTransition()
        .animateFloat(
            initialValue = 0f,
            targetValue = 2000f,
            animationSpec = infiniteRepeatable(
                animation = tween(3000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )

    BoxWithConstraints(
        modifier = modifier
    ) {
        // Desktop gets a fixed 280dp. Other platforms get 60% of the available width, for example
        // 240dp on a 400dp-wide screen.
        val logoWidth = if (getPlatform() == Platform.DESKTOP) 280.dp else maxWidth * 0.6f

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Offscreen compositing draws the logo into its own layer, so the SrcAtop blend below
            // only tints the logo's own pixels and not what lies behind it.
            Image(
                painter = painterResource(Res.drawable.app_logo),
                contentDescription = "Lumora Logo",
                modifier = Modifier
                    .width(logoWidth)
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                    .drawWithCache {
                        // The gradient runs from (offset-1000, offset-1000) to (offset, offset),
                        // so the bright band moves diagonally down and to the right. At offset 0
                        // the whole gradient lies above and left of the origin, so the logo stays
                        // untinted. Reading the animated offset here rebuilds the cached brush on
                        // every frame.
                        val shimmerBrush =
                            Brush.linearGradient(
                                colors = shimmerColors,
                                start = Offset(shimmerOffset - 1000f, shimmerOffset - 1000f),
                                end = Offset(shimmerOffset, shimmerOffset)
                            )
                        onDrawWithContent {
                            drawContent()
                            // SrcAtop keeps the band only where the logo is already opaque.
                            drawRect(brush = shimmerBrush, blendMode = BlendMode.SrcAtop)
                        }
                    }
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Gets the same width as the logo, so both have the same edges.
            JustifiedTagline(
                text = stringResource(Res.string.tagline),
                targetWidth = logoWidth
            )
        }
    }
}

/**
 * Single-line tagline whose letter spacing is widened once after the first layout
 * so that the text spans [targetWidth].
 */
@Composable
private fun JustifiedTagline(
    text: String,
    targetWidth: Dp
) {
    val density = LocalDensity.current
    val targetWidthPx = with(density) { targetWidth.toPx() }
    val baseLetterSpacing = 2.sp

    // Both values are remembered with text and target width as keys, so a new string or size
    // resets them and the text is measured again.
    var letterSpacing by remember(text, targetWidthPx) { mutableStateOf(baseLetterSpacing) }
    var measured by remember(text, targetWidthPx) { mutableStateOf(false) }

    val textStyle = AppTheme.typography.bodyMedium.copy(
        fontWeight = FontWeight.Normal,
    )

    Text(
        text = text,
        modifier = Modifier
            .graphicsLayer { alpha = 0.8f },
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        letterSpacing = letterSpacing,
        textAlign = TextAlign.Center,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { layoutResult ->
            if (!measured) {
                // The first layout is measured with the base 2sp spacing.
                val naturalWidth = layoutResult.size.width.toFloat()
                // Text that is empty or already as wide as the target keeps the base spacing.
                if (naturalWidth > 0 && naturalWidth < targetWidthPx) {
                    // Spread the missing width evenly over the gaps between characters
                    val gaps = (text.length - 1).coerceAtLeast(1)
                    // For example, 21 characters give 20 gaps. A 200px natural width against a
                    // 300px target adds 5px per gap, which is 2.5sp at density 2 with font scale
                    // 1, so the spacing becomes 4.5sp.
                    val extraPerGap = with(density) { ((targetWidthPx - naturalWidth) / gaps).toSp() }
                    letterSpacing = (baseLetterSpacing.value + extraPerGap.value).sp
                }
                // The new spacing triggers another layout, and this flag stops that layout from
                // adding spacing a second time.
                measured = true
            }
        },
        style = textStyle,
    )
}
