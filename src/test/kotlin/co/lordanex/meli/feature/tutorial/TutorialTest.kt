/*
 * Checks that tutorial t1 picks its Hebrew or English video path from whether the language tag,
 * "he-IL" or "en", counts as Hebrew.
 */
package co.lordanex.meli.feature.tutorial

import kotlin.test.Test
import kotlin.test.assertEquals

class TutorialTest {
    @Test
    fun theGuideVideoFollowsTheInterfaceLanguage() {
        val tutorial = TutorialData.findTutorialById("t1")!!
        assertEquals("files/tutorials/t1_he.mp4", tutorial.getVideoPath(TutorialData.isHebrew("he-IL")))
        assertEquals("files/tutorials/t1_en.mp4", tutorial.getVideoPath(TutorialData.isHebrew("en")))
    }
}
