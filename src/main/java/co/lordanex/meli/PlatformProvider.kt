/*
 * Factory that always supplies the desktop Platform implementation to callers.
 */
package co.lordanex.meli

fun createPlatform(): Platform = DesktopPlatform()
