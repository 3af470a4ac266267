package ra

/**
 * The snapshot type that the Firebase listeners of com.wellarix.data.firebase name as ra.a.
 */
typealias a = com.google.firebase.database.DataSnapshot
