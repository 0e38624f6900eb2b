/*
 * Names the platform as desktop JVM plus os.name, read once per instance.
 */
package co.lordanex.meli

class DesktopPlatform : Platform {
    private val platformLabel = "Desktop JVM ${System.getProperty("os.name")}"

    override fun platformName(): String = platformLabel
}
