package co.lordanex.meli.feature.notifications.device.base

internal abstract class PushBase
