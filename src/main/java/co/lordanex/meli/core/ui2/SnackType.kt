/*
 * Enumerates the four categories a SnackEvent can be given.
 */
package co.lordanex.meli.core.ui2

enum class SnackType { SUCCESS, WARNING, ERROR, INFO }
