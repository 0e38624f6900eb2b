package app.resources.strings

/**
 * The one resource holder of the app. Strings, drawables and fonts are extension properties on the
 * three nested objects (Res.string.x, Res.drawable.x), declared beside this file.
 */
object Res {
  object string

  object drawable

  object font
}
