package co.lordanex.meli.feature.onboarding.ui.pages

/** State of one row of the welcome page's setup list. */
enum class StepStatus {
    PENDING,
    ACTIVE,
    COMPLETED,
}
