/*
 * Registers Koin bindings: two shared singletons for entitlements and two per-request factories
 * for a premium-intro use case and view model. Each binding calls a private provider that pulls
 * its constructor arguments from the resolving Scope by type and ignores passed parameters. A type
 * with no definition fails when requested, not when the module loads.
 */
package app.di

import co.lordanex.meli.core.entitlements.access.EntitlementGuard
import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.core.entitlements.data.EntitlementRepository
import co.lordanex.meli.feature.account.domain.usecase.MarkPremiumIntroSeenUseCase
import co.lordanex.meli.feature.premium.ui.PremiumIntroViewModel
import firebase.FirebaseProvider
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * With createdAtStart false, singletons are built on first request rather than at startup.
 */
val module: Module = org.koin.dsl.module(createdAtStart = false) { registerDefinitions(this) }

private val provideEntitlementsRepository: Function2<Scope, ParametersHolder, EntitlementSource> =
    {
            scope,
            _,
        ->
        EntitlementRepository(
            firestore = FirebaseProvider.firestore(),
            authRepository = scope.get(),
            scope = scope.get(),
        )
    }

private val provideEntitlementsUseCase: Function2<Scope, ParametersHolder, EntitlementGuard> =
    { scope, _ ->
        EntitlementGuard(
            source = scope.get(),
        )
    }

private val provideAccountUseCase: Function2<Scope, ParametersHolder, MarkPremiumIntroSeenUseCase> = { scope, _ ->
    MarkPremiumIntroSeenUseCase(
        repository = scope.get(),
    )
}

private val provideFeatureUseCase: Function2<Scope, ParametersHolder, PremiumIntroViewModel> = { scope, _ ->
    PremiumIntroViewModel(
        profileRepository = scope.get(),
        introRepository = scope.get(),
        entitlements = scope.get(),
        featureFlags = scope.get(),
        analytics = scope.get(),
    )
}

private fun registerDefinitions(module: Module) {
    with(module) {
        // single keeps one instance per container, so every consumer shares the same repository.
        single<EntitlementSource> {
            provideEntitlementsRepository(this, it)
        }

        single<EntitlementGuard> {
            provideEntitlementsUseCase(this, it)
        }

        // factory builds a new instance on each request, so no state carries between callers.
        factory<MarkPremiumIntroSeenUseCase> {
            provideAccountUseCase(this, it)
        }

        factory<PremiumIntroViewModel> {
            provideFeatureUseCase(this, it)
        }
    }
}
