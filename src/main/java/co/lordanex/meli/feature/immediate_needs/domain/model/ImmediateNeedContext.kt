/*
 * Holds a serializable record of an immediate need: a required category id plus optional
 * subcategory, urgency, names, free text and timestamp. The companion factory builds one from
 * chosen items, and describe renders a summary.
 */
package co.lordanex.meli.feature.immediate_needs.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ImmediateNeedContext(
    val categoryId: String,
    val subCategoryId: String?,
    val urgencyId: String? = null,
    val categoryName: String? = null,
    val subCategoryName: String? = null,
    val customText: String? = null,
    val timestamp: Long = 0L
) {
    companion object {
        /**
         * Leaves urgencyId null and timestamp at its default 0L.
         */
        fun create(
            category: CustomNeedItem,
            subCategory: CustomNeedItem? = null,
            customText: String? = null
        ): ImmediateNeedContext {
            return ImmediateNeedContext(
                categoryId = category.id,
                subCategoryId = subCategory?.id,
                urgencyId = null,
                categoryName = category.name,
                subCategoryName = subCategory?.name,
                customText = customText
            )
        }
    }

    /**
     * Omits urgencyId and timestamp; category "a" named "Food" alone yields
     * "ImmediateNeed[category=a(Food)]".
     */
    fun describe(): String {
        val sb = StringBuilder()
        sb.append("ImmediateNeed[")
        sb.append("category=$categoryId")
        if (categoryName != null) sb.append("($categoryName)")
        if (subCategoryId != null) sb.append(", sub=$subCategoryId")
        // Checked apart from subCategoryId, so a name can print without its id.
        if (subCategoryName != null) sb.append("($subCategoryName)")
        if (customText != null) sb.append(", customText='$customText'")
        sb.append("]")
        return sb.toString()
    }
}
