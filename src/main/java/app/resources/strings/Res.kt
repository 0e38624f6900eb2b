package app.resources.strings

/**
 * The one resource holder of the app. Strings are extension properties on Res.string (Res.string.x),
 * declared beside this file. Res.drawable is the receiver that the drawable accessors extend
 * (ResourceLoader.StringResources), so Res.drawable.x reads them.
 */
object Res {
  object string

  val drawable: ResourceLoader.StringResources = ResourceLoader.StringResources

  object font
}
