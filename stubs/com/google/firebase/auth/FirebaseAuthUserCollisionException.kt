// Stand-in for the Firebase SDK's FirebaseAuthUserCollisionException (com.google.firebase.auth):
// the error a sign-in raises when the e-mail already belongs to an account of another provider.
// The local auth stand-in never raises it; AuthViewModel only tests for the type.
package com.google.firebase.auth

open class FirebaseAuthUserCollisionException(message: String) : Exception(message)
