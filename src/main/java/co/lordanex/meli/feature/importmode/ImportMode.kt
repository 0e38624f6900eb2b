package co.lordanex.meli.feature.importmode

/**
 * Describes whether contacts are imported or entered manually.
 */
enum class ImportMode {
  IMPORT,
  /**
   * Every ImportModeResolver path that is not IMPORT returns this value.
   */
  MANUAL,
}
