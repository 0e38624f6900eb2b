package co.lordanex.meli.feature.contacts.model

import app.resources.strings.Res
import app.resources.strings.avatar_female_1
import app.resources.strings.avatar_female_2
import app.resources.strings.avatar_female_3
import app.resources.strings.avatar_female_4
import app.resources.strings.avatar_female_5
import app.resources.strings.avatar_female_6
import app.resources.strings.avatar_female_7
import app.resources.strings.avatar_female_8
import app.resources.strings.avatar_female_9
import app.resources.strings.avatar_male_1
import app.resources.strings.avatar_male_2
import app.resources.strings.avatar_male_3
import app.resources.strings.avatar_male_4
import app.resources.strings.avatar_male_5
import app.resources.strings.avatar_male_6
import app.resources.strings.avatar_male_7
import app.resources.strings.avatar_male_8
import app.resources.strings.avatar_male_9
import org.jetbrains.compose.resources.DrawableResource

/**
 * Catalogue of built-in avatars. Each avatar carries a stable `avatarId`
 * (`male_1`…`male_9`, `female_1`…`female_9`) that the user picks instead
 * of a photo; lookups go by that string name.
 */
object AvatarCatalog {
    /**
     * Names must stay distinct from those in maleAvatars. avatarsByName is built with toMap, so a
     * repeated name would silently keep only the male entry. The female drawable would then be
     * unreachable through findAvatar.
     */
    private val femaleAvatars: List<Pair<String, DrawableResource>> = listOf(
        "female_1" to Res.drawable.avatar_female_1,
        "female_2" to Res.drawable.avatar_female_2,
        "female_3" to Res.drawable.avatar_female_3,
        "female_4" to Res.drawable.avatar_female_4,
        "female_5" to Res.drawable.avatar_female_5,
        "female_6" to Res.drawable.avatar_female_6,
        "female_7" to Res.drawable.avatar_female_7,
        "female_8" to Res.drawable.avatar_female_8,
        "female_9" to Res.drawable.avatar_female_9,
    )

    /**
     * List order is the order avatarNamesFor returns names, so reordering entries changes the
     * order callers show them in.
     */
    private val maleAvatars: List<Pair<String, DrawableResource>> = listOf(
        "male_1" to Res.drawable.avatar_male_1,
        "male_2" to Res.drawable.avatar_male_2,
        "male_3" to Res.drawable.avatar_male_3,
        "male_4" to Res.drawable.avatar_male_4,
        "male_5" to Res.drawable.avatar_male_5,
        "male_6" to Res.drawable.avatar_male_6,
        "male_7" to Res.drawable.avatar_male_7,
        "male_8" to Res.drawable.avatar_male_8,
        "male_9" to Res.drawable.avatar_male_9,
    )

    /** Lookup of `avatarId → DrawableResource`, built once from the two lists above. */
    private val avatarsByName: Map<String, DrawableResource> =
        (femaleAvatars + maleAvatars).toMap()

    /**
     * Only MALE selects the male names. FEMALE and a null gender both get the female list, so a
     * contact without a gender is offered female avatars.
     */
    fun avatarNamesFor(gender: Gender?): List<String> =
        if (gender == Gender.MALE) maleAvatars.map { it.first } else femaleAvatars.map { it.first }

    /** Returns the resource for `avatarId`, or null if the name isn't in the catalogue. */
    fun findAvatar(name: String): DrawableResource? = avatarsByName[name]
}
