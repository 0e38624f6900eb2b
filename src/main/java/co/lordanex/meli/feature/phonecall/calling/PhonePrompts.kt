/*
 * Builds the prompts sent to the agent at three points of a live call: when it is answered, during
 * a quiet moment, and when the user wants to end it. Each function uses the English text only when
 * language is exactly "en"; any other value, including other English tags, gets the non-English
 * text.
 */
package co.lordanex.meli.feature.phonecall.calling

/**
 * Prompts sent to the agent to ask for live-call suggestions.
 */
object PhonePrompts {
    /**
     * Asks for opener suggestions right after the call is answered; a given
     * [goal] is included verbatim.
     */
    fun openerPrompt(
        language: String,
        goal: String?,
    ): String =
        if (language == "en") {
            // With goal "call back" the prompt reads "The phone call was just answered. The goal
            // of this call: call back. What would…"; a null goal leaves goalPart empty, but an
            // empty goal string still adds the sentence.
            val goalPart = goal?.let { " The goal of this call: $it." }.orEmpty()
            "The phone call was just answered.$goalPart " +
                "What would you like to say as an opener?"
        } else {
            val goalPart = goal?.let { " מטרת השיחה: $it." }.orEmpty()
            "השיחה הטלפונית נענתה עכשיו.$goalPart מה תרצה להגיד כפתיח?"
        }

    /**
     * Asks for lines that keep a lull in the call going.
     */
    fun quietMomentPrompt(language: String): String =
        if (language == "en") {
            "There is a quiet moment in the phone call. Suggest things the " +
                "user could say right now to keep the conversation going: " +
                "continue the current topic, ask about something that was " +
                "mentioned, or gently advance an open goal."
        } else {
            "יש רגע שקט בשיחה. הצע דברים שהמשתמש יכול להגיד עכשיו כדי להמשיך " +
                "את השיחה: להמשיך את הנושא הנוכחי, לשאול על משהו שהוזכר, " +
                "או לקדם בעדינות מטרה פתוחה."
        }

    /**
     * Asks for goodbye lines, closing any open goal first.
     */
    fun wrapUpPrompt(language: String): String =
        if (language == "en") {
            "The user wants to wrap up the phone call now. Suggest warm, " +
                "natural closing sentences to say goodbye. If a call goal " +
                "is still open, include one or two suggestions that briefly " +
                "close it before parting."
        } else {
            "המשתמש רוצה לסיים עכשיו את השיחה. הצע משפטי פרידה חמים וטבעיים. " +
                "אם נשארה מטרה פתוחה של השיחה — כלול גם הצעה או שתיים שסוגרות " +
                "אותה בקצרה לפני הפרידה."
        }
}
