// Stand-in for Android's android.os.Looper, outside code that the Android shim
// src/main/java/android/os/Handler.kt names. Only the type is used: the shim runs every posted
// task on the desktop main dispatcher, whatever looper it was given.
package android.os

class Looper
