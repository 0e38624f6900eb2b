/*
 * Loads the signed-in user's one stored prompt from the Firestore document
 * users/{userId}/prompts/current and turns it into a SavedPrompt. The user id comes from the
 * AuthProvider first, then the document is read once and its fields are copied one by one, with
 * metadata always empty. Nothing is thrown to the caller: a missing user, a missing document or
 * any exception while reading or converting fields each becomes a failed Result.
 */
package co.lordanex.meli.prompt.remote

import co.lordanex.meli.domain.model.SavedPrompt
import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.firestore.FirebaseFirestore
import io.github.aakira.napier.Napier

class FirestorePromptFetcher(
    private val firestore: FirebaseFirestore,
    private val userProvider: AuthProvider
) : PromptFetcher {
    override suspend fun fetchLatestPrompt(): Result<SavedPrompt> {
        return try {
            // With no signed-in user this returns a failure before Firestore is touched.
            val userId = userProvider.currentUserId() ?: return Result.failure(Exception("User not authenticated"))

            Napier.i("🔍 Searching for latest prompt in Firestore for user: $userId")

            // Fetch directly from specific document: prompts/current
            val docRef = firestore.collection("users")
                .document(userId)
                .collection("prompts")
                .document("current")
            
            val document = docRef.get()

            Napier.d("📄 Checking document existence in Firestore: ${document.exists}")

            if (document.exists) {
                // Read fields individually
                val promptText = document.get<String?>("prompt") ?: ""
                // If version is missing or not a number, get throws and the outer catch turns it
                // into a failure.
                val version = document.get<Long>("version").toInt()
                // createdAt is read as epoch milliseconds: a plain Long is used as is, and a
                // Timestamp is converted from seconds.
                val createdAt = try {
                    document.get<Long>("createdAt")
                } catch (e: Exception) {
                    // Server timestamp might return as Timestamp object
                    try {
                        val timestamp = document.get<dev.gitlive.firebase.firestore.Timestamp?>("createdAt")
                        // For example, 5 seconds gives 5000; a null Timestamp gives 0.
                        timestamp?.seconds?.let { it * 1000 } ?: 0L
                    } catch (e2: Exception) {
                        Napier.w("⚠️ Could not parse createdAt field: ${e2.message}")
                        0L
                    }
                }
                val isActive = document.get<Boolean>("isActive")

                Napier.d("📊 Document data from Firestore:")
                Napier.d("   📝 prompt: ${promptText.take(50)}...")
                Napier.d("   🔢 version: $version")
                Napier.d("   🕐 createdAt: $createdAt")
                Napier.d("   ✔️ isActive: $isActive")

                val prompt = SavedPrompt(
                    prompt = promptText,
                    version = version,
                    createdAt = createdAt,
                    isActive = isActive,
                    metadata = emptyMap()
                )
                
                Napier.i("✅ Prompt fetched successfully from Firestore:")
                Napier.i("   📝 Version: ${prompt.version}")
                Napier.i("   📏 Length: ${prompt.prompt.length} chars")
                Napier.i("   🕐 Created at: ${prompt.createdAt}")
                Napier.i("   ✔️ Active: ${prompt.isActive}")
                
                Result.success(prompt)
            } else {
                Napier.w("⚠️ No saved prompt found in Firestore for user: $userId")
                // A missing document is reported as a failure, not as an empty prompt.
                Result.failure(Exception("No saved prompt found"))
            }
        } catch (e: Exception) {
            Napier.e("❌ Error fetching prompt from Firestore: ${e.message}", e)
            // The original exception is passed on so the caller can inspect it.
            Result.failure(e)
        }
    }
}
