// Stand-in for Android's android.os.IMessenger binder interface, outside code that the Android
// shim src/main/java/android/os/Handler.kt hands out. The shim implements it with no members, so
// none are declared.
package android.os

interface IMessenger
