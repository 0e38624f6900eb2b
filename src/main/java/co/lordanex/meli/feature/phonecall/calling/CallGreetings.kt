/*
 * Builds the spoken opening line for an outgoing call: English for "en", Hebrew for any other
 * language code, each with and without the caller's name.
 */
package co.lordanex.meli.feature.phonecall.calling

internal object CallGreetings {

    internal fun buildGreeting(language: String, name: String?, gender: String): String {
        // A blank or whitespace-only name counts as absent and selects the sentence without a
        // name.
        val trimmed = name?.trim()?.takeIf { it.isNotEmpty() }

        if (language == "en") {
            return if (trimmed != null) {
                "Hello, this is $trimmed, speaking through an assistive communication device."
            } else {
                "Hello, this call is being made through an assistive communication device."
            }
        }

        // Any gender other than exactly "male" gets the second verb form.
        val speakerWord = if (gender == "male") "מדבר" else "מדברת"
        return if (trimmed != null) {
            "שלום, כאן $trimmed, $speakerWord באמצעות מכשיר תקשורת מסייע."
        } else {
            "שלום, השיחה הזאת מתבצעת באמצעות מכשיר תקשורת מסייע."
        }
    }
}
