/*
 * Exposes a top-level string getter that returns AppSettings.BuildSecrets.stringValue() unchanged.
 */
package co.lordanex.meli.core.settings

import co.lordanex.meli.AppSettings

fun stringValue(): String = AppSettings.BuildSecrets.stringValue()
