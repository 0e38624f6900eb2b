/*
 * Declares an abstract base class that carries no members of its own.
 */
package co.lordanex.meli.feature.notifications.device.base

abstract class PushBase
