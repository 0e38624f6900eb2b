/*
 * Both the default platform here and getPlatform in this package are DESKTOP.
 */
package co.lordanex.meli.feature.settings.data

val defaultPlatform: Platform = Platform.DESKTOP
