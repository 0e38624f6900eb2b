package co.lordanex.meli.feature.immediate_needs.domain.model

/**
 * State machine for need selection flow.
 * Represents the current step in the selection.
 */
sealed class NeedSelectionState {
  /**
   * Step 1: Category selection
   */
  data object CategorySelection : NeedSelectionState()
  
  /**
   * Step 2: Sub-category selection within a category.
   *
   * @param selectedCategoryId The category that was selected
   * @param selectedCategoryName The display name of the category
   */
  data class SubCategorySelection(
    val selectedCategoryId: String,
    val selectedCategoryName: String,
  ) : NeedSelectionState()
  
  /**
   * Complete: User has selected their sub-need.
   */
  data class Complete(val context: ImmediateNeedContext) : NeedSelectionState()
  
  /**
   * Get step number for UI display
   */
  fun getStep(): Int = when (this) {
    is CategorySelection -> 1
    is SubCategorySelection -> 2
    is Complete -> 2
  }
  
  /**
   * Get total steps (for progress display)
   */
  fun getStepCount(): Int = 2 // Total number of selection steps
  
  /**
   * Check if this is past the category selection step
   */
  fun isPastCategorySelection(): Boolean = this !is CategorySelection
}
