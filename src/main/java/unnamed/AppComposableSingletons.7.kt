/*
 * Holds the app's shared content lambdas and builds the navigation display. navDisplayContent
 * first remembers a back handler tied to the back stack and two transition specs. It then
 * registers a content lambda for every Route type with a d_2 builder. Finally it passes the back
 * stack, the handler, the specs and the finished entry provider to b_2.a. Most route entries
 * forward backStack to an overloaded routeEntryContent; three also get dependencies and two get
 * sentencesState. Every registration has to happen before builder.a() is called, because that call
 * produces the provider.
 */
package unnamed

import androidx.compose.a.f_2
import androidx.compose.d.aA
import androidx.compose.d.bL
import androidx.compose.d.d.g
import androidx.compose.d.g.u
import androidx.compose.d.n
import androidx.compose.d.o
import androidx.compose.material3.bc
import androidx.i.a.d_2
import androidx.i.c.b_2
import co.lordanex.meli.navigation.Route
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Being an object, its lambda fields are built once, when the object is first accessed, and every
 * caller shares them.
 */
object AppComposableSingletons {

    /**
     * Points back at the object itself, so instance and AppComposableSingletons are the same
     * reference.
     */
    val instance = AppComposableSingletons

    /**
     * Built once, with a constant first argument, false and no composer argument, unlike the
     * per-route lambdas inside navDisplayContent. Its body only forwards its three arguments to
     * materialContent.
     */
    val bcLambda: Function3<bc, n, Int, Unit> =
        g.a(
            892895965,
            false,
            { item: bc, composer: n, changed: Int -> materialContent(item, composer, changed) }
        ) as Function3<bc, n, Int, Unit>

    /**
     * Same shape as bcLambda but with two arguments, forwarding to appContent. The body runs only
     * when the lambda is invoked, not when the field is set.
     */
    val appContentLambda: Function2<n, Int, Unit> =
        g.a(
            -710155370,
            false,
            { composer: n, changed: Int -> appContent(composer, changed) }
        ) as Function2<n, Int, Unit>


    /**
     * Reads the current Boolean through state.b(). isToggleSet has the same body, so both give the
     * same answer for the same state.
     */
    private fun isFlagSet(state: aA<Boolean>): Boolean {
        return state.b()
    }


    /**
     * Returns whatever state.b() holds at the moment of the call, typed as the auth b_2 value,
     * with no null check or copy of its own.
     */
    private fun currentAuthValue(
        state: bL<out co.lordanex.meli.feature.auth.a.a.b_2>
    ): co.lordanex.meli.feature.auth.a.a.b_2 {
        return state.b()
    }

    private fun isToggleSet(state: aA<Boolean>): Boolean {
        return state.b()
    }


    /**
     * Each run rebuilds all route registrations. backStack is both the list handed to b_2.a and an
     * argument to almost every route's content. dependencies reaches only routes o, v and u, and
     * sentencesState only CategorySentences and q.
     */
    private fun navDisplayContent(
        backStack: u<Route>,
        dependencies: EntryDependencies,
        sentencesState: bL<out co.lordanex.meli.core.g.a_2>,
        composer: n,
        changed: Int
    ) {
        // Each o.a(composer, id, text) call in this method is later followed by a one-argument
        // o.a(composer), and these pairs nest. Any early return added between a pair would leave
        // it unmatched.
        o.a(
            composer,
            -707111156,
            "C(NavDisplayContent)345@20255L27,346@20325L107,349@20478L107,343@20163L19048:App.kt"
        )
        // The o.a call below runs only while o.b() is true, and the o.c() near the end is guarded
        // by the same check, so the two stay in step.
        if (o.b()) {
            o.a(
                -707111156,
                changed,
                -1,
                "ComposableSingletons\$AppKt.lambda\$-710155370.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.NavDisplayContent (App.kt:342)"
            )
        }
        // No copy is made: routes is the same backStack object seen as a List, so changes to the
        // stack show through it.
        val routes: List<Route> = backStack

        // The back handler is recreated only when the back stack instance changes
        o.a(composer, -928983705, "CC(remember):App.kt#9igjgp")
        // The result of composer.b(backStack) decides, together with the stored slot value,
        // whether a new handler is built below.
        val backStackChanged = composer.b(backStack)
        // composer.t() returns the value left in this slot by an earlier run, which is compared
        // with n.a.a() next.
        val storedOnBack = composer.t()
        // A stored handler is reused only when backStackChanged is false and the slot holds
        // something other than n.a.a(); in every other case a new lambda is made and saved with
        // composer.a. For example, on a first run with backStackChanged false the slot still
        // equals n.a.a(), so a handler is created anyway.
        val rememberedOnBack: Any? = if (!backStackChanged && storedOnBack != n.a.a()) {
            storedOnBack
        } else {
            // Captures this run's backStack, so a rebuilt handler always calls onBackPressed on
            // the stack current when it was stored.
            val created: () -> Unit = { onBackPressed(backStack) }
            composer.a(created)
            created
        }
        // The cast holds because this block stores only () -> Unit lambdas in this slot.
        val onBack = rememberedOnBack as () -> Unit
        o.a(composer)

        o.a(composer, -928981385, "CC(remember):App.kt#9igjgp")
        val storedTransitionSpec = composer.t()
        // Unlike the back handler, this slot has no key. The spec is built only when the slot
        // equals n.a.a() and is then reused on every later run, since navigateTransition needs
        // nothing from this call.
        val rememberedTransitionSpec: Any? = if (storedTransitionSpec == n.a.a()) {
            val created: (f_2) -> androidx.compose.a.o = { scope -> navigateTransition(scope) }
            composer.a(created)
            created
        } else {
            storedTransitionSpec
        }
        val transitionSpec = rememberedTransitionSpec as (f_2) -> androidx.compose.a.o
        o.a(composer)

        o.a(composer, -928976489, "CC(remember):App.kt#9igjgp")
        val storedPopTransitionSpec = composer.t()
        // Built and reused the same way as the forward spec, but wrapping popTransition.
        val rememberedPopTransitionSpec: Any? = if (storedPopTransitionSpec == n.a.a()) {
            val created: (f_2) -> androidx.compose.a.o = { scope -> popTransition(scope) }
            composer.a(created)
            created
        } else {
            storedPopTransitionSpec
        }
        val popTransitionSpec = rememberedPopTransitionSpec as (f_2) -> androidx.compose.a.o
        o.a(composer)

        // Paired with composer.i() after the builder is finished, so the two bracket all of the
        // route registrations.
        composer.b(-928953266)
        o.a(
            composer,
            "*354@20736L1096,371@22016L1329,387@23397L640,396@24090L928,408@25073L915,421@26043L815,435@26994L644,444@27691L1206,460@28952L244,465@29254L920,477@30225L1691,498@31980L346,504@32379L237,509@32664L722,519@33446L200,524@33697L191,529@33939L429,536@34425L510,544@34992L246,549@35291L342,556@35687L194,561@35939L304,567@36300L399,574@36752L233,579@37041L196,584@37295L201,589@37553L615,600@38228L414,608@38703L460"
        )
        // Used for routes without a registered entry
        val fallback = { route: Route -> error("Unknown route: $route") }
        // error() throws an IllegalStateException whose message contains the route's toString(),
        // so the failure names the route that had no entry.
        val builder = d_2<Route>(fallback)
        // Each d_2.a call passes the builder twice, a route value and a content lambda. The
        // lambdas are built with the composer and the constant 54, so they are obtained anew on
        // each run and capture the current backStack.
        d_2.a(
            builder, builder, Route.y, null, null,
            g.a(
                1922895663, true,
                { route: Route.y, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.y, n, Int, Unit>,
            6, null
        )
        // Route.l is the only registration here that reuses a field, routeContentLambda. Its
        // content never receives backStack, dependencies or sentencesState.
        d_2.a(builder, builder, Route.l, null, null, routeContentLambda, 6, null)
        d_2.a(
            builder, builder, Route.d_2, null, null,
            g.a(
                -1045637290, true,
                { route: Route.d_2, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.d_2, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.k, null, null,
            g.a(
                -359253681, true,
                { route: Route.k, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.k, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.s, null, null,
            g.a(
                1621948545, true,
                { route: Route.s, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.s, n, Int, Unit>,
            6, null
        )
        // Route.o, Route.v and Route.u use the routeEntryContent overload that takes dependencies
        // ahead of backStack.
        d_2.a(
            builder, builder, Route.o, null, null,
            g.a(
                193010778, true,
                { route: Route.o, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(dependencies, backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.o, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.v, null, null,
            g.a(
                -853553787, true,
                { route: Route.v, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(dependencies, backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.v, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.h, null, null,
            g.a(
                -191387530, true,
                { route: Route.h, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.h, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.u, null, null,
            g.a(
                113855377, true,
                { route: Route.u, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(dependencies, backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.u, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.e_2, null, null,
            g.a(
                -624181674, true,
                { route: Route.e_2, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.e_2, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.c_2, null, null,
            g.a(
                2017457565, true,
                { route: Route.c_2, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.c_2, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.x, null, null,
            g.a(
                600836357, true,
                { route: Route.x, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.x, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.b_2, null, null,
            g.a(
                927737788, true,
                { route: Route.b_2, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.b_2, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.z, null, null,
            g.a(
                -304793367, true,
                { route: Route.z, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.z, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.a_2, null, null,
            g.a(
                -2113605770, true,
                { route: Route.a_2, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.a_2, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.i, null, null,
            g.a(
                -782508715, true,
                { route: Route.i, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.i, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.p, null, null,
            g.a(
                146528655, true,
                { route: Route.p, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.p, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.g, null, null,
            g.a(
                97967727, true,
                { route: Route.g, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.g, n, Int, Unit>,
            6, null
        )
        // ContactDetails, AddContact and CategorySentences are registered by class through
        // builder.a rather than d_2.a, each with its own key function and an empty map.
        val contactDetailsContent = g.a(
            -2126646242, true,
            { route: Route.ContactDetails, entryComposer: n, entryChanged: Int ->
                routeEntryContent(backStack, route, entryComposer, entryChanged)
            },
            composer, 54
        ) as Function3<Route.ContactDetails, n, Int, Unit>
        // Keys come from toString(), so two ContactDetails values with equal toString() text share
        // one key, while different text gives different keys.
        val contactDetailsKey = { route: Route.ContactDetails -> route.toString() }
        builder.a(Route.ContactDetails::class, contactDetailsKey, emptyMap(), contactDetailsContent)
        d_2.a(
            builder, builder, Route.n, null, null,
            g.a(
                -1179480910, true,
                { route: Route.n, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.n, n, Int, Unit>,
            6, null
        )
        val addContactContent = g.a(
            65909732, true,
            { route: Route.AddContact, entryComposer: n, entryChanged: Int ->
                routeEntryContent(backStack, route, entryComposer, entryChanged)
            },
            composer, 54
        ) as Function3<Route.AddContact, n, Int, Unit>
        // Same keying as ContactDetails: the key is whatever toString() returns for the AddContact
        // value.
        val addContactKey = { route: Route.AddContact -> route.toString() }
        builder.a(Route.AddContact::class, addContactKey, emptyMap(), addContactContent)
        d_2.a(
            builder, builder, Route.j, null, null,
            g.a(
                -1292481332, true,
                { route: Route.j, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.j, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.t, null, null,
            g.a(
                -932612848, true,
                { route: Route.t, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.t, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.B, null, null,
            g.a(
                1141507547, true,
                { route: Route.B, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.B, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.A, null, null,
            g.a(
                -412641525, true,
                { route: Route.A, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.A, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.r, null, null,
            g.a(
                1678403085, true,
                { route: Route.r, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.r, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.m, null, null,
            g.a(
                2123739855, true,
                { route: Route.m, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.m, n, Int, Unit>,
            6, null
        )
        d_2.a(
            builder, builder, Route.w, null, null,
            g.a(
                -920466976, true,
                { route: Route.w, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.w, n, Int, Unit>,
            6, null
        )
        // CategorySentences and Route.q are the only entries given sentencesState, passed to the
        // overload that takes it after backStack.
        val categorySentencesContent = g.a(
            1347151193, true,
            { route: Route.CategorySentences, entryComposer: n, entryChanged: Int ->
                routeEntryContent(backStack, sentencesState, route, entryComposer, entryChanged)
            },
            composer, 54
        ) as Function3<Route.CategorySentences, n, Int, Unit>
        val categorySentencesKey = { route: Route.CategorySentences -> route.toString() }
        builder.a(Route.CategorySentences::class, categorySentencesKey, emptyMap(), categorySentencesContent)
        d_2.a(
            builder, builder, Route.q, null, null,
            g.a(
                -2123295407, true,
                { route: Route.q, entryComposer: n, entryChanged: Int ->
                    routeEntryContent(backStack, sentencesState, route, entryComposer, entryChanged)
                },
                composer, 54
            ) as Function3<Route.q, n, Int, Unit>,
            6, null
        )
        // Every registration above happens before builder.a() produces entryProvider, which is the
        // only route table handed to b_2.a.
        val entryProvider = builder.a()
        composer.i()
        // routes, onBack, transitionSpec, popTransitionSpec and entryProvider are the values from
        // this method passed on. The remaining slots are null and the trailing integers are passed
        // as constants.
        b_2.a(
            routes, null, null, onBack, null, null, null, transitionSpec, popTransitionSpec, null,
            entryProvider, composer, 113246208, 0, 630
        )
        if (o.b()) {
            o.c()
        }
        // Matches the o.a(composer, ...) call at the start of the method, closing the outermost
        // pair.
        o.a(composer)
    }

    /**
     * Forwards only the route to the routeEntryContent overload that takes Route.l, and receives
     * none of navDisplayContent's parameters.
     */
    val routeContentLambda: Function3<Route.l, n, Int, Unit> =
        g.a(
            1677043361,
            false,
            { route: Route.l, composer: n, changed: Int -> routeEntryContent(route, composer, changed) }
        ) as Function3<Route.l, n, Int, Unit>
}
