package co.lordanex.meli.feature.conversation.ui

import androidx.compose.b.f.aG
import androidx.compose.d.bS
import androidx.compose.d.n
import androidx.compose.d.o
import androidx.compose.e.m_2
import androidx.compose.e.p.h
import androidx.compose.e.r_2
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.theme.AppTheme

/**
 * Draws the row for messages[itemIndex], aligned by role, and places a MessageBubble inside it.
 */
class MessageItemContent(
    private val messages: List<Any?>,
    private val onMenuItemSelected: (Any?, Any?) -> Unit,
    private val isEnabled: Boolean,
) : (androidx.compose.b.g.c_2, Int, n, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.b.g.c_2,
        itemIndex: Int,
        composer: n,
        changed: Int,
    ) {
        o.a(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        var dirty = changed
        // The caller's bits are kept unless the itemScope bits under mask 6 are zero; only then is
        // 4 or 2 chosen from composer.b(itemScope).
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.b(itemScope)) 4 else 2)
        }
        // The same rule applies to itemIndex under mask 0x30, choosing 32 or 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(itemIndex)) 32 else 16)
        }
        // The else branch runs only when the masked bits equal 146 (0x92): 2 from itemScope, 16
        // from itemIndex, 0x80 set and bit 1 clear.
        if (composer.a((dirty and 0x93) != 146, dirty and 1)) {
            if (o.b()) {
                o.a(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // Throws when itemIndex is outside messages or the element is not a
            // ConversationMessage.
            val message = messages[itemIndex] as ConversationMessage
            val itemChanged = 0xe and dirty
            composer.b(-97276105)
            o.a(composer, "CN(message)*912@47410L769:ConversationScreen.kt#6ydh4v")
            // User messages and other messages use different alignments
            val alignment = if (message.role == ChatRole.USER) {
                androidx.compose.e.e_2.a.d()
            } else {
                androidx.compose.e.e_2.a.f()
            }
            val modifier = aG.a(r_2.b, 0.0f, 1, null)
            o.a(
                composer,
                1042775818,
                "CC(Box)N(modifier,contentAlignment,propagateMinConstraints,content)71@3424L131:Box.kt#2w3rfo",
            )
            val measurePolicy = androidx.compose.b.f.j.a(alignment, false)
            o.a(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh")
            val keyHash = androidx.compose.d.i.d(composer, 0).hashCode()
            val localMap = composer.u()
            val materialized = m_2.a(composer, modifier)
            val factory = h.a.a()
            o.a(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)410@16187L9:Composables.kt#9igjgp")
            if (composer.a() !is androidx.compose.d.c_2) {
                androidx.compose.d.i.a()
            }
            composer.p()
            if (composer.b()) {
                composer.a(factory)
            } else {
                composer.q()
            }
            val updater = bS.c(composer)
            bS.a(updater, measurePolicy, h.a.e())
            bS.a(updater, localMap, h.a.d())
            bS.a(updater, keyHash, h.a.f())
            bS.b(updater, h.a.g())
            bS.a(updater, materialized, h.a.c())
            o.a(composer, 1833054614, "C72@3469L9:Box.kt#2w3rfo")
            o.a(composer, 469365994, "C926@48105L6,920@47753L404:ConversationScreen.kt#6ydh4v")
            // The second-to-last argument is always 0: itemChanged is at most 14, 14 shr 3 = 1,
            // and 1 and 0xe = 0.
            MessageBubble(
                message,
                onMenuItemSelected,
                isEnabled,
                aG.a(aG.e(r_2.b, 0.75f), 0.0f, AppTheme.dimensions(composer, 6).bubbleMaxSize, 1, null),
                composer,
                0xe and (itemChanged shr 3),
                0,
            )
            o.a(composer)
            o.a(composer)
            composer.r()
            o.a(composer)
            o.a(composer)
            o.a(composer)
            composer.i()
            if (o.b()) {
                o.c()
            }
        } else {
            composer.o()
        }
    }
}
