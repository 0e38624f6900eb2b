// Stand-in for the platform Cloud Functions SDK types the app names (com.google.firebase.functions):
// the error a callable fails with, and a callable's result as a plain map/list tree.
package com.google.firebase.functions

/** [details] is what the backend attached to the error (e.g. a map with a "gate" field). */
class FirebaseFunctionsException(
    message: String,
    val code: Code,
    val details: Any?,
    cause: Throwable? = null,
) : Exception(message, cause) {
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED,
    }
}

class HttpsCallableResult(val data: Any?)
