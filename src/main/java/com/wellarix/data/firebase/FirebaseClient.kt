/*
 * Wraps reads from the default app's Firebase Realtime Database in RxJava types, gated on an
 * anonymous sign-in. Construction enables disk persistence, builds one cached, endlessly retried
 * sign-in Completable and subscribes to it at once. Every read helper chains
 * authorize.andThen(...), so its listener is created only after sign-in has completed, and each
 * subscriber gets its own listener. The list helpers share their child-parsing loops with two
 * public functions, with throwParsingError choosing between skipping a bad child and failing.
 */
package com.wellarix.data.firebase

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.FirebaseApp

abstract class FirebaseClient {
    private val db: FirebaseDatabase

    /**
     * Shared sign-in gate: cached, so the first subscription runs the sign-in and every later
     * subscriber receives the same replayed terminal event without signing in again.
     */
    val authorize: Completable

    val rootRef: DatabaseReference

    init {
        // Resolve the database URL of the default app
        val app = FirebaseApp.getInstance()
        // FirebaseApp.getInstance() throws if the default app has not been initialized, so the
        // client can only be built after that.
        db = FirebaseDatabase.getInstance(app)
        // Disk persistence is switched on before any other use of the database.
        db.setPersistenceEnabled(true)

        // After every error, retry subscribes to authorization() again, up to Long.MAX_VALUE
        // times, so each failure starts a fresh Completable.create and a new sign-in attempt.
        val retried = authorization().retry(Long.MAX_VALUE)
        authorize = retried.cache()
        // Starts the sign-in eagerly at construction; the empty error consumer keeps a failure
        // from being reported as an unhandled Rx error.
        authorize.subscribe({}, {})

        // The root reference itself waits for nothing; only the extension helpers below wait on
        // authorize.
        rootRef = db.reference
    }

    // Anonymous sign-in, reusing the current user when it is already anonymous
    private fun authorization(): Completable {
        // Each signal is guarded by isDisposed, so a Task callback that arrives after the
        // subscriber has gone away is dropped.
        return Completable.create { emitter: CompletableEmitter ->
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            val task: Task<*>
            // An anonymous user that is still signed in is reused; otherwise a new anonymous
            // sign-in starts.
            if (currentUser != null && currentUser.isAnonymous) {
                // Tasks.forResult gives an already-completed task, so the success listener fires
                // without any network sign-in.
                task = Tasks.forResult(currentUser)
            } else {
                task = auth.signInAnonymously()
            }
            // Listeners added without an executor run on the main thread.
            task
                .addOnSuccessListener {
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }
                .addOnFailureListener { error ->
                    if (!emitter.isDisposed) {
                        emitter.onError(error)
                    }
                }
        }
    }

    /**
     * Returns the error and does not throw it; for key "users" the message is "users key not found
     * in Firebase".
     */
    fun String.notFoundException(): IllegalStateException =
        IllegalStateException("$this key not found in Firebase")

    /**
     * The not-found error for the key, for the listeners that hold the client.
     */
    @JvmName("notFoundExceptionFor")
    fun notFoundException(key: String): IllegalStateException = key.notFoundException()

    /**
     * T is reified so T::class.java can be passed at each call site. Both snapshot calls run
     * before the emitter check, so an exception from either reaches the catch block and is
     * forwarded when the emitter passes the a() check.
     */
    inline fun <reified T> DatabaseReference.createValueEventListener(
        emitter: SingleEmitter<T>,
        key: String
    ): ValueEventListener {
        return object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                try {
                    val value = snapshot.a(key).d(T::class.java)
                    val exists = snapshot.a(key).b()
                    if (emitter.a()) return
                    // When exists is false or value is null, the emitter gets the key's not-found
                    // error through b; only a non-null value is passed to c.
                    when {
                        !exists -> emitter.b(key.notFoundException())
                        value != null -> emitter.c(value)
                        else -> emitter.b(key.notFoundException())
                    }
                } catch (e: Exception) {
                    if (!emitter.a()) {
                        emitter.b(e)
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                if (!emitter.a()) {
                    emitter.b(error.b())
                }
                // After forwarding the error, the listener passes itself to the reference's f.
                this@createValueEventListener.f(this)
            }
        }
    }

    inline fun <reified T> DatabaseReference.singleValue(key: String): Single<T> {
        return authorize.andThen(Single.create(SingleOnSubscribe<T> { emitter ->
            val listener = createValueEventListener<T>(emitter, key)
            // The callback given to d is set before the listener is handed to b, so it is already
            // in place when the listener first fires.
            emitter.d {
                this@singleValue.f(listener)
            }
            this@singleValue.b(listener)
        }))
    }

    /**
     * Same gate and listener pattern as singleValue, but as an Observable: every onDataChange that
     * finds the key pushes a freshly built list.
     */
    inline fun <reified T> DatabaseReference.observableListOf(
        key: String,
        throwParsingError: Boolean = false
    ): Observable<List<T>> {
        return authorize.andThen(Observable.create(ObservableOnSubscribe<List<T>> { emitter ->
            val listener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val child = snapshot.a(key)
                    // A matching child returns early; every other case ends in the key's not-found
                    // error.
                    if (child.b()) {
                        observableListOfProcessParent<T>(child, emitter, throwParsingError)
                        return
                    }
                    if (!emitter.a()) {
                        emitter.b(key.notFoundException())
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!emitter.a()) {
                        emitter.b(error.b())
                    }
                    this@observableListOf.f(this)
                }
            }
            emitter.c {
                this@observableListOf.f(listener)
            }
            this@observableListOf.c(listener)
        }))
    }

    /**
     * Public because public inline functions may only reference public members.
     */
    inline fun <reified T> observableListOfProcessParent(
        parent: DataSnapshot,
        emitter: ObservableEmitter<List<T>>,
        throwParsingError: Boolean
    ) {
        val list = ArrayList<T>()
        for (child in parent.c()) {
            // Unparseable children are skipped unless parsing errors are requested
            val item = try {
                child.d(T::class.java)
            } catch (e: Exception) {
                // With throwParsingError false the bad child is skipped; with true the exception
                // goes to the emitter and the loop still continues. For children [ok, bad, ok],
                // false yields a two-item list.
                if (!throwParsingError) continue
                if (!emitter.a()) {
                    emitter.b(e)
                }
                null
            }
            // Items that are null, including those from the catch branch, are dropped, so the list
            // can be shorter than the child count.
            if (item != null) {
                list.add(item)
            }
        }
        if (!emitter.a()) {
            emitter.onNext(list)
        }
    }

    inline fun <reified T> DatabaseReference.singleListOf(
        key: String,
        throwParsingError: Boolean = false
    ): Single<List<T>> {
        // Single counterpart of observableListOf, created only after authorize completes.
        return authorize.andThen(Single.create(SingleOnSubscribe<List<T>> { emitter ->
            val listener: ValueEventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val child = snapshot.a(key)
                    if (child.b()) {
                        singleListOfProcessParent<T>(child, emitter, throwParsingError)
                        return
                    }
                    if (!emitter.a()) {
                        emitter.b(key.notFoundException())
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!emitter.a()) {
                        emitter.b(error.b())
                    }
                    this@singleListOf.f(this)
                }
            }
            emitter.d { this@singleListOf.f(listener) }
            this@singleListOf.b(listener)
        }))
    }

    /**
     * Mirrors observableListOfProcessParent, but hands the finished list to the SingleEmitter's c
     * instead of onNext.
     */
    inline fun <reified T> singleListOfProcessParent(
        parent: DataSnapshot,
        emitter: SingleEmitter<List<T>>,
        throwParsingError: Boolean
    ) {
        val list = ArrayList<T>()
        for (child in parent.c()) {
            // Unparseable children are skipped unless parsing errors are requested
            val item = try {
                child.d(T::class.java)
            } catch (e: Exception) {
                if (!throwParsingError) continue
                if (!emitter.a()) {
                    emitter.b(e)
                }
                null
            }
            if (item != null) {
                list.add(item)
            }
        }
        if (!emitter.a()) {
            emitter.c(list)
        }
    }
}
