// Stand-in for Android's android.os.Message, outside code that the Android shim
// src/main/java/android/os/Handler.kt builds (obtainMessage) and reads (sendMessage). Only the
// members the shim calls: the message id and its payload.
package android.os

class Message(val id: Int, val obj: Any?)
