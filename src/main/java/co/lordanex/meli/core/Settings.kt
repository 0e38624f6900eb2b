/*
 * Declares an empty singleton object named Settings with no members.
 */
package co.lordanex.meli.core

object Settings
