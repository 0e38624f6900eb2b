/*
 * Lists the two outline shapes a crop window can take.
 */
package co.lordanex.meli.core.ui.components.imagecrop

enum class CropShape { Square, Circle }
