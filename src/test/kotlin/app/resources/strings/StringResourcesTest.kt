/*
 * Checks that every generated StringResource returns, in English and in Hebrew, exactly the text
 * stored in that language's .cvr file. It collects the declared resources by reflection and parses
 * each file into a map from key to text. For each language it compares the file's keys with the
 * declared keys, then sets the default locale and compares getString for every resource.
 */
@file:OptIn(InternalResourceApi::class)

package app.resources.strings

import java.util.Locale
import kotlin.io.encoding.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.readResourceBytes

class StringResourcesTest {
    private val root = "composeResources/lordanex.composeapp.generated.resources/"

    /** Every StringResource declared beside Res: the lazy delegates of the file and of its private holder. */
    private fun declared(): List<StringResource> {
        // The file facade's lazy fields are static, so they are read with a null receiver. The
        // holder is an object, so its fields are read on its INSTANCE.
        val facade = Class.forName("app.resources.strings.StringResourcesKt")
        val holder = Class.forName("app.resources.strings.CommonMainString0")
        val instance = holder.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        return listOf(facade to null, holder to instance).flatMap { (type, receiver) ->
            type.declaredFields.filter { Lazy::class.java.isAssignableFrom(it.type) }
                .map { it.isAccessible = true; (it.get(receiver) as Lazy<*>).value }
                .filterIsInstance<StringResource>()
        }
    }

    /**
     * The first line is skipped and blank lines are dropped. In each remaining line, the second
     * '|' field is the key and the last field is the Base64-encoded text.
     */
    private suspend fun entries(file: String): Map<String, String> =
        readResourceBytes(root + file).decodeToString().lines().drop(1).filter { it.isNotEmpty() }
            .associate { line -> line.split('|').let { it[1] to Base64.decode(it.last()).decodeToString() } }

    @Test
    fun everyDeclaredStringResolvesInBothLanguages() = runBlocking {
        val resources = declared()
        val locale = Locale.getDefault()
        try {
            // Each pair gives the language to set and the file whose texts must then come back.
            for ((language, file) in listOf("en" to "values-en/strings.commonMain.cvr", "he" to "values/strings.commonMain.cvr")) {
                val expected = entries(file)
                assertEquals(expected.keys, resources.map { it.key }.toSet(), "keys of $file")
                // The system environment follows the default locale: "en" picks values-en, any other
                // language the default (Hebrew) file.
                Locale.setDefault(Locale.forLanguageTag(language))
                for (resource in resources) {
                    assertEquals(expected[resource.key], getString(resource), "${resource.key} ($language)")
                }
            }
        } finally {
            // Restoring the locale in finally keeps a failed assertion from leaving the JVM in
            // another language for later tests.
            Locale.setDefault(locale)
        }
    }
}
