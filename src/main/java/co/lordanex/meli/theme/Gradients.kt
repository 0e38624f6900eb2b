package co.lordanex.meli.theme

import androidx.compose.ui.graphics.Color

// Three-stop gradients behind white text and icons: each ladder stays dark enough for that text.

// Brand gradient (welcome page, onboarding indicator): the extra colors of the scheme
val GradientStart = extraOne
val GradientMiddle = extraTwo
val GradientEnd = Color(0xFF1F8A70)

// Pro / premium badge
val ProGradientStart = Color(0xFFB8860B)
val ProGradientMiddle = Color(0xFFC76B00)
val ProGradientEnd = Color(0xFFB3261E)

// Microphone button, idle
val MicGradientStart = lightPrimary
val MicGradientMiddle = lightSecondary
val MicGradientEnd = lightTertiary

// Microphone button, listening
val MicActiveGradientStart = Color(0xFFC62828)
val MicActiveGradientMiddle = Color(0xFFAD1457)
val MicActiveGradientEnd = Color(0xFF6A1B9A)

// Connect button
val ConnectGradientStart = Color(0xFF2E7D32)
val ConnectGradientMiddle = Color(0xFF00796B)
val ConnectGradientEnd = Color(0xFF00695C)

// Idle action cards
val AccentGradientStart = lightSecondary
val AccentGradientMid = extraTwo
val AccentGradientEnd = lightTertiary
