package co.lordanex.meli.feature.tutorial

object TutorialData {
    val tutorials = listOf(
        Tutorial(
            id = "t1",
            titleHe = "להתחיל שיחה", // "Starting a conversation"
            titleEn = "Starting a conversation"
        ),
        Tutorial(
            id = "t2",
            titleHe = "צרכים מיידיים", // "Immediate needs"
            titleEn = "Immediate needs"
        ),
        Tutorial(
            id = "t3",
            titleHe = "להוסיף איש קשר", // "Adding a contact"
            titleEn = "Adding a contact"
        )
    )
    
    /**
     * Helper function to check if a string represents Hebrew language.
     * A null language counts as Hebrew.
     */
    fun isHebrew(language: String?): Boolean {
        // Prefix match, so "he" and "he-IL" both count. A null language also returns true, making
        // Hebrew the default.
        return language?.startsWith("he") ?: true
    }
    
    /**
     * Only t1 & t2
     */
    val tutorialIds = listOf("t1", "t2")

    /**
     * Helper function to check if all tutorials are in a given set of IDs.
     */
    fun areAllTutorialsIn(ids: Set<String>): Boolean {
        // Covers all of tutorials (t1, t2, t3), while areAllTutorialIdsIn needs only t1 and t2.
        return tutorials.all { it.id in ids }
    }

    /**
     * Helper function to check if all tutorial IDs (t1 & t2) are in a given set.
     */
    fun areAllTutorialIdsIn(ids: Set<String>): Boolean {
        return tutorialIds.all { it in ids }
    }

    /**
     * Finds a tutorial by its ID.
     */
    fun findTutorialById(id: String): Tutorial? {
        // Returns null when no id matches. If ids repeat, the first entry in list order wins.
        return tutorials.find { it.id == id }
    }
}
