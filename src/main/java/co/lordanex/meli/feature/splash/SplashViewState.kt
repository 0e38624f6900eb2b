package co.lordanex.meli.feature.splash

/**
 * Immutable view state for the Splash Screen.
 *
 * Holds the loading flag and an optional pending navigation event.
 */
data class SplashViewState(
    val isLoading: Boolean = true,
    val navigationEvent: NavigationEvent? = null
)
