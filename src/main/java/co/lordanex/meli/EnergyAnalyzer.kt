package co.lordanex.meli

/**
 * Bound as a single by AppModules' conversation module. No screen or class asks for it yet, so it
 * has no members.
 */
class EnergyAnalyzer
