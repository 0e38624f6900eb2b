/*
 * Translates text in a suspending call and may return null instead.
 */
package co.lordanex.meli.feature.phonecall.calling

interface TextTranslator {
    suspend fun translate(text: String): String?
}
