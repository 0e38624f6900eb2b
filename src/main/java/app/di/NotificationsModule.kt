/*
 * Registers push-notification dependencies with Koin: one Firestore-backed DeviceTokenRepository
 * exposed as PushRegistry, one DeepLinkRelay, and register and unregister use cases created per
 * lookup that pull their collaborators from the container.
 */
package app.di

import co.lordanex.meli.feature.notifications.data.DeepLinkRelay
import co.lordanex.meli.feature.notifications.data.DeviceTokenRepository
import co.lordanex.meli.feature.notifications.device.remote.PushRegistry
import co.lordanex.meli.feature.notifications.device.usecase.PushRegistrar
import co.lordanex.meli.feature.notifications.device.usecase.PushUnregistrar
import co.lordanex.meli.feature.notifications.device.usecase.RegisterDeviceForPush
import co.lordanex.meli.feature.notifications.device.usecase.UnregisterDeviceForPush
import firebase.FirebaseProvider
import org.koin.dsl.module

/**
 * With createdAtStart false, the singles are built on first lookup, so
 * FirebaseProvider.firestore() is not called when the module loads.
 */
val notificationsModule = module(createdAtStart = false) {
    single<PushRegistry> {
        DeviceTokenRepository(
            firestore = FirebaseProvider.firestore(),
            authRepository = get(),
        )
    }

    single { DeepLinkRelay() }

    // Fresh instance per request (factory, not single).
    factory<PushRegistrar> {
        RegisterDeviceForPush(
            support = get(),
            registry = get(),
            deviceIdentity = get(),
            settings = get(),
            auth = get(),
        )
    }
    // Resolves the same PushRegistry single as registration, but takes no settings dependency.
    factory<PushUnregistrar> {
        UnregisterDeviceForPush(
            support = get(),
            registry = get(),
            deviceIdentity = get(),
            auth = get(),
        )
    }
}
