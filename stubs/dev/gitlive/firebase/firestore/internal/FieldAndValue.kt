// Stand-in for GitLive's dev.gitlive.firebase.firestore.internal.FieldAndValue: one field (a
// dotted field path) of a Firestore update and its encoded value.
package dev.gitlive.firebase.firestore.internal

class FieldAndValue(val field: String, val value: Any?)
