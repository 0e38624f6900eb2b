package co.lordanex.meli.feature.splash

/**
 * Navigation event carried by the splash screen state.
 */
sealed class NavigationEvent {
    /**
     * Singleton objects, so events carry no data and compare by identity.
     */
    object Login : NavigationEvent()
    object Onboarding : NavigationEvent()
    object Home : NavigationEvent()
    object Settings : NavigationEvent()
    object Close : NavigationEvent()
    object ForceUpdate : NavigationEvent()
}
