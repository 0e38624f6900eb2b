/*
 * Declares one lazily built DrawableResource per image, exposed as extension properties on
 * ResourceLoader.StringResources and each backed by a private factory function. The first read of
 * a property calls its factory. The factory wraps a single ResourceItem that points at a file
 * under the generated composeResources directory, keyed as "drawable:<name>", and later reads
 * return that same instance. The factories share no state, so properties and factories can sit in
 * any order. The path prefix repeated in every factory is the same string ResourceLoader.readBytes
 * prepends, so moving the generated resources means editing both files.
 */
@file:OptIn(InternalResourceApi::class)

package app.resources.strings

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The lazy delegate is a single top-level object, not a field of the StringResources object, so
 * there is one instance per process. Lazy's default synchronized mode means concurrent first reads
 * still run createMale only once. Every caller then gets the same DrawableResource, which keeps
 * identity and equality checks between resources stable.
 */
val ResourceLoader.StringResources.male: DrawableResource by lazy(::createMale)

/**
 * Property order and factory order differ: the factories start with createIcRepeat and put
 * createMale near the end. This is harmless because each property names its own factory directly
 * rather than relying on position.
 */
val ResourceLoader.StringResources.ic_repeat: DrawableResource by lazy(::createIcRepeat)

val ResourceLoader.StringResources.female: DrawableResource by lazy(::createFemale)

// Created lazily but not exposed through a public accessor.
private val ResourceLoader.StringResources.logo_sreamind_square: DrawableResource by lazy(::createLogoSreamindSquare)

val ResourceLoader.StringResources.ic_change_topic: DrawableResource by lazy(::createIcChangeTopic)

/**
 * The male avatars run from 1 to 9 as separate properties, and nothing here looks them up by
 * number. A caller that picks an avatar by index has to map the index to a property itself, and
 * adding a tenth avatar means adding both a new property and a new factory.
 */
val ResourceLoader.StringResources.avatar_male_1: DrawableResource by lazy(::createAvatarMale1)

val ResourceLoader.StringResources.avatar_male_2: DrawableResource by lazy(::createAvatarMale2)

val ResourceLoader.StringResources.avatar_male_3: DrawableResource by lazy(::createAvatarMale3)

val ResourceLoader.StringResources.avatar_male_4: DrawableResource by lazy(::createAvatarMale4)

val ResourceLoader.StringResources.avatar_male_5: DrawableResource by lazy(::createAvatarMale5)

val ResourceLoader.StringResources.avatar_male_6: DrawableResource by lazy(::createAvatarMale6)

val ResourceLoader.StringResources.avatar_male_7: DrawableResource by lazy(::createAvatarMale7)

val ResourceLoader.StringResources.avatar_male_8: DrawableResource by lazy(::createAvatarMale8)

val ResourceLoader.StringResources.avatar_male_9: DrawableResource by lazy(::createAvatarMale9)

/**
 * The female series mirrors the male one with the same numbering, 1 to 9, and the same
 * one-property-one-factory layout. Each image is still its own lazy instance, so reading one
 * avatar never builds the others.
 */
val ResourceLoader.StringResources.avatar_female_1: DrawableResource by lazy(::createAvatarFemale1)

val ResourceLoader.StringResources.avatar_female_2: DrawableResource by lazy(::createAvatarFemale2)

val ResourceLoader.StringResources.avatar_female_3: DrawableResource by lazy(::createAvatarFemale3)

val ResourceLoader.StringResources.avatar_female_4: DrawableResource by lazy(::createAvatarFemale4)

val ResourceLoader.StringResources.avatar_female_5: DrawableResource by lazy(::createAvatarFemale5)

val ResourceLoader.StringResources.avatar_female_6: DrawableResource by lazy(::createAvatarFemale6)

val ResourceLoader.StringResources.avatar_female_7: DrawableResource by lazy(::createAvatarFemale7)

val ResourceLoader.StringResources.avatar_female_8: DrawableResource by lazy(::createAvatarFemale8)

val ResourceLoader.StringResources.avatar_female_9: DrawableResource by lazy(::createAvatarFemale9)

/**
 * The remaining accessors follow the same pattern. The file extension in each factory's path, not
 * the property, decides whether the item is an .xml file or a .png file.
 */
val ResourceLoader.StringResources.google_logo_2025: DrawableResource by lazy(::createGoogleLogo2025)

val ResourceLoader.StringResources.apple_logo: DrawableResource by lazy(::createAppleLogo)

val ResourceLoader.StringResources.ic_whatsapp: DrawableResource by lazy(::createIcWhatsapp)

val ResourceLoader.StringResources.sreamind_logo: DrawableResource by lazy(::createSreamindLogo)

val ResourceLoader.StringResources.onboarding_contact_illustration: DrawableResource by lazy(::createOnboardingContactIllustration)

val ResourceLoader.StringResources.ic_mic_off: DrawableResource by lazy(::createIcMicOff)

val ResourceLoader.StringResources.friendly_update_illustration: DrawableResource by lazy(::createFriendlyUpdateIllustration)

val ResourceLoader.StringResources.ic_mic_on: DrawableResource by lazy(::createIcMicOn)

val ResourceLoader.StringResources.premium_intro_pro_illustration: DrawableResource by lazy(::createPremiumIntroProIllustration)

val ResourceLoader.StringResources.premium_intro_trial_illustration: DrawableResource by lazy(::createPremiumIntroTrialIllustration)

// Created lazily but not exposed through a public accessor.
private val ResourceLoader.StringResources.compose_multiplatform: DrawableResource by lazy(::createComposeMultiplatform)

/**
 * For ic_repeat the key is "drawable:ic_repeat" and the path ends in drawable/ic_repeat.xml. The
 * empty qualifier set and the one-element item set mean there is no alternative file for any
 * locale or screen configuration to select. The two -1L arguments are identical in every item in
 * this file.
 */
private fun createIcRepeat(): DrawableResource = DrawableResource("drawable:ic_repeat", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/ic_repeat.xml", -1L, -1L)))

private fun createFemale(): DrawableResource = DrawableResource("drawable:female", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/female.png", -1L, -1L)))

private fun createLogoSreamindSquare(): DrawableResource = DrawableResource("drawable:logo_sreamind_square", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/logo_sreamind_square.png", -1L, -1L)))

private fun createIcChangeTopic(): DrawableResource = DrawableResource("drawable:ic_change_topic", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/ic_change_topic.xml", -1L, -1L)))

/**
 * Each avatar path is a literal rather than being built from the number. The digit in the property
 * name, the key and the file name must therefore be edited together, or avatar_male_1 would
 * silently resolve to another image.
 */
private fun createAvatarMale1(): DrawableResource = DrawableResource("drawable:avatar_male_1", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_male_1.png", -1L, -1L)))

private fun createAvatarMale2(): DrawableResource = DrawableResource("drawable:avatar_male_2", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_male_2.png", -1L, -1L)))

private fun createAvatarMale3(): DrawableResource = DrawableResource("drawable:avatar_male_3", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_male_3.png", -1L, -1L)))

private fun createAvatarMale4(): DrawableResource = DrawableResource("drawable:avatar_male_4", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_male_4.png", -1L, -1L)))

private fun createAvatarMale5(): DrawableResource = DrawableResource("drawable:avatar_male_5", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_male_5.png", -1L, -1L)))

private fun createAvatarMale6(): DrawableResource = DrawableResource("drawable:avatar_male_6", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_male_6.png", -1L, -1L)))

private fun createAvatarMale7(): DrawableResource = DrawableResource("drawable:avatar_male_7", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_male_7.png", -1L, -1L)))

private fun createAvatarMale8(): DrawableResource = DrawableResource("drawable:avatar_male_8", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_male_8.png", -1L, -1L)))

private fun createAvatarMale9(): DrawableResource = DrawableResource("drawable:avatar_male_9", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_male_9.png", -1L, -1L)))

/**
 * The female factories repeat the male ones with "female" in both the key and the file name.
 * Copying a male line without changing both parts would give the female property a male image.
 */
private fun createAvatarFemale1(): DrawableResource = DrawableResource("drawable:avatar_female_1", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_female_1.png", -1L, -1L)))

private fun createAvatarFemale2(): DrawableResource = DrawableResource("drawable:avatar_female_2", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_female_2.png", -1L, -1L)))

private fun createAvatarFemale3(): DrawableResource = DrawableResource("drawable:avatar_female_3", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_female_3.png", -1L, -1L)))

private fun createAvatarFemale4(): DrawableResource = DrawableResource("drawable:avatar_female_4", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_female_4.png", -1L, -1L)))

private fun createAvatarFemale5(): DrawableResource = DrawableResource("drawable:avatar_female_5", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_female_5.png", -1L, -1L)))

private fun createAvatarFemale6(): DrawableResource = DrawableResource("drawable:avatar_female_6", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_female_6.png", -1L, -1L)))

private fun createAvatarFemale7(): DrawableResource = DrawableResource("drawable:avatar_female_7", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_female_7.png", -1L, -1L)))

private fun createAvatarFemale8(): DrawableResource = DrawableResource("drawable:avatar_female_8", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_female_8.png", -1L, -1L)))

private fun createAvatarFemale9(): DrawableResource = DrawableResource("drawable:avatar_female_9", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/avatar_female_9.png", -1L, -1L)))

private fun createGoogleLogo2025(): DrawableResource = DrawableResource("drawable:google_logo_2025", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/google_logo_2025.xml", -1L, -1L)))

private fun createAppleLogo(): DrawableResource = DrawableResource("drawable:apple_logo", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/apple_logo.xml", -1L, -1L)))

private fun createIcWhatsapp(): DrawableResource = DrawableResource("drawable:ic_whatsapp", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/ic_whatsapp.xml", -1L, -1L)))

private fun createSreamindLogo(): DrawableResource = DrawableResource("drawable:sreamind_logo", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/sreamind_logo.png", -1L, -1L)))

private fun createOnboardingContactIllustration(): DrawableResource = DrawableResource("drawable:onboarding_contact_illustration", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/onboarding_contact_illustration.png", -1L, -1L)))

private fun createIcMicOff(): DrawableResource = DrawableResource("drawable:ic_mic_off", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/ic_mic_off.xml", -1L, -1L)))

private fun createFriendlyUpdateIllustration(): DrawableResource = DrawableResource("drawable:friendly_update_illustration", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/friendly_update_illustration.png", -1L, -1L)))

private fun createIcMicOn(): DrawableResource = DrawableResource("drawable:ic_mic_on", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/ic_mic_on.xml", -1L, -1L)))

private fun createPremiumIntroProIllustration(): DrawableResource = DrawableResource("drawable:premium_intro_pro_illustration", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/premium_intro_pro_illustration.png", -1L, -1L)))

private fun createPremiumIntroTrialIllustration(): DrawableResource = DrawableResource("drawable:premium_intro_trial_illustration", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/premium_intro_trial_illustration.png", -1L, -1L)))

/**
 * createMale sits after all the others even though male is declared first. ::createMale is a
 * function reference, resolved at compile time, so the order of top-level functions has no effect
 * at runtime.
 */
private fun createMale(): DrawableResource = DrawableResource("drawable:male", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/male.png", -1L, -1L)))

/**
 * The key uses compose_multiplatform with underscores, while the file name
 * compose-multiplatform.xml uses hyphens. The key and the path are independent strings: the key
 * follows the property name, and the path has to match the actual file name.
 */
private fun createComposeMultiplatform(): DrawableResource = DrawableResource("drawable:compose_multiplatform", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/compose-multiplatform.xml", -1L, -1L)))

/**
 * app_logo is declared after all the factories. lazy(::createAppLogo) only stores the reference
 * when the file's top-level properties are initialised, so createAppLogo does not run until
 * app_logo is first read.
 */
val ResourceLoader.StringResources.app_logo: DrawableResource by lazy(::createAppLogo)

/**
 * Like every factory here, this one only records a key and a path. Nothing in it checks that the
 * file exists, so a mistyped path compiles and returns a descriptor normally.
 */
private fun createAppLogo(): DrawableResource = DrawableResource("drawable:app_logo", setOf(ResourceItem(emptySet(), "composeResources/lordanex.composeapp.generated.resources/drawable/app_logo.png", -1L, -1L)))
