// Stand-in for the backend's startPhoneCall callable: checks the caller, the number and the
// call-minutes wallet (the same gates the server answers with), creates `calls/{callId}` and has
// the telephony stand-in (stubs/telephony/CallBridge.kt) place the call, which then moves through
// created -> dialing -> ringing -> in_call. The call may last as long as the wallet holds.
package backend

import co.lordanex.meli.feature.phonecall.data.StartCallRequest
import co.lordanex.meli.feature.phonecall.data.StartCallResponse
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import dev.gitlive.firebase.remoteconfig.remoteConfig
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import telephony.BridgeCall
import telephony.CallBridge
import telephony.OtherParty

private val EMERGENCY_NUMBERS = setOf("100", "101", "102", "112", "911", "999")

/** Time between the call's steps (dialing, ringing, answered); system property meli.telephony.stepMs. */
private val stepMs: Long get() = System.getProperty("meli.telephony.stepMs")?.toLongOrNull() ?: 700L

internal val callScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

private fun gate(code: Code, gate: String): Nothing =
    throw FirebaseFunctionsException("call blocked: $gate", code, mapOf("gate" to gate))

suspend fun startPhoneCall(request: CallableRequest): Any? {
    val uid = request.uid ?: throw FirebaseFunctionsException("UNAUTHENTICATED: sign in first", Code.UNAUTHENTICATED, null)
    val data = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(StartCallRequest.serializer(), request.data)
    val digits = data.phoneNumber.orEmpty().filter { it.isDigit() }
    if (digits.length < 3) gate(Code.INVALID_ARGUMENT, "invalid_number")
    if (digits in EMERGENCY_NUMBERS) gate(Code.INVALID_ARGUMENT, "emergency_number")
    if (CallBridge.activeCallOf(uid) != null) gate(Code.FAILED_PRECONDITION, "concurrent_call")
    val wallet = readWallet(uid)
    if (wallet.available <= 0) gate(Code.FAILED_PRECONDITION, if (wallet.hasProPlan) "buy_minutes" else "upgrade_pro")

    val callId = UUID.randomUUID().toString()
    val doc = Firebase.firestore.collection("calls").document(callId)
    doc.set(
        mapOf(
            "uid" to uid,
            "status" to "created",
            "contactId" to data.contactId,
            "contactName" to data.contactName,
            "phoneNumber" to data.phoneNumber,
            "language" to data.language,
            "managedByFlow" to data.managedByFlow,
            "callGoal" to data.callGoal,
            "createdAtMs" to System.currentTimeMillis(),
        ),
    )
    val call = BridgeCall(callId, uid, data.contactName.orEmpty(), data.language)
    val url = CallBridge.open(call)
    callScope.launch {
        for (status in listOf("dialing", "ringing")) {
            delay(stepMs)
            if (call.ended) return@launch
            doc.update("status" to status)
        }
        delay(stepMs)
        if (call.ended) return@launch
        call.connected = true
        doc.update("status" to "in_call", "startedAtMs" to System.currentTimeMillis())
        call.partnerSays(OtherParty.greeting(data.language, data.contactName.orEmpty(), data.welcomeGreeting))
        delay(wallet.available * 1000)
        finishCall(callId, "time_limit")
    }
    return StartCallResponse(callId, url, "created", listenAvailable = true, timeLimitSec = wallet.available)
}

/** The wallet's usable seconds and whether it has a Pro monthly plan. */
internal class WalletSeconds(val available: Long, val hasProPlan: Boolean)

/**
 * `users/{uid}/wallet/call_minutes`: schema 2 holds free, monthly and purchased seconds; any other
 * document holds one balance; without a document the Remote Config free grant applies.
 */
internal suspend fun readWallet(uid: String): WalletSeconds {
    val snapshot = walletDoc(uid).get()
    if (!snapshot.exists) return WalletSeconds(Firebase.remoteConfig.getValue("call_free_initial_seconds").asLong(), false)
    fun seconds(field: String) = (snapshot.get<Long?>(field) ?: 0L).coerceAtLeast(0L)
    return if (snapshot.get<Long?>("schema") == 2L) {
        WalletSeconds(seconds("freeSeconds") + seconds("monthlySeconds") + seconds("purchasedSeconds"), seconds("monthlyGrantSeconds") > 0)
    } else {
        WalletSeconds(seconds("balanceSeconds"), false)
    }
}

internal fun walletDoc(uid: String) =
    Firebase.firestore.collection("users").document(uid).collection("wallet").document("call_minutes")
