package com.wellarix.data.firebase

import android.text.TextUtils
import ch.Completable
import ch.CompletableEmitter
import ch.Observable
import ch.ObservableEmitter
import ch.ObservableOnSubscribe
import ch.Single
import ch.SingleEmitter
import ch.SingleOnSubscribe
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import eb.o_2
import eb.u_2
import fh.Disposable
import ra.DataSnapshot
import ra.DatabaseError
import ra.DatabaseException
import ra.DatabaseReference
import ra.FirebaseDatabase
import ra.FirebaseDatabaseComponent
import ra.ValueEventListener
import s9.FirebaseApp

abstract class FirebaseClient {
    private val db: FirebaseDatabase

    val authorize: Completable

    val rootRef: DatabaseReference

    init {
        // Resolve the database URL of the default app
        val app = FirebaseApp.e()
        app.b()
        // When url is null it is derived from app.c.g, so a value of demo gives the host
        // demo-default-rtdb.firebaseio.com over https; a null app.c.g throws instead.
        var url: String? = app.c.c
        if (url == null) {
            app.b()
            if (app.c.g == null) {
                throw DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.")
            }
            app.b()
            url = "https://" + app.c.g + "-default-rtdb.firebaseio.com"
        }
        // Resolution runs under the FirebaseDatabase class lock. The URL must be non-empty and
        // point at the root: a URL that carries a path is rejected, not trimmed.
        val database = synchronized(FirebaseDatabase::class.java) {
            if (TextUtils.isEmpty(url)) {
                throw DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.")
            }
            Preconditions.checkNotNull(app, "Provided FirebaseApp must not be null.")
            val component = app.c(FirebaseDatabaseComponent::class.java)
            Preconditions.checkNotNull(component, "Firebase Database component is not present.")
            val parsedUrl = za.k_2.b(url)
            if (!parsedUrl.b.isEmpty()) {
                throw DatabaseException(
                    "Specified Database URL '" + url +
                        "' is invalid. It should point to the root of a Firebase Database but it includes a path: " +
                        parsedUrl.b.toString()
                )
            }
            component.a(parsedUrl.a)
        }
        db = database

        // Enable disk persistence before the database is used
        synchronized(db) {
            // This block must stay ahead of the db.c assignment below. Once db.c is set, this
            // check throws and construction fails.
            if (db.c != null) {
                throw DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.")
            }
            val config = db.b
            synchronized(config) {
                // A config already flagged l can no longer be changed, so enabling persistence
                // here throws too.
                if (config.l) {
                    throw DatabaseException("Modifications to DatabaseConfig objects must occur before they are in use")
                }
                config.i = true
            }
        }

        val retried = lh.f_2(lh.p_2(authorization(), 0).e(Long.MAX_VALUE), 4).e { l9.g_2.u() }
        // Every query helper below is chained onto this single Completable, so all reads share one
        // sign-in per instance.
        authorize = lh.d_2(retried)
        authorize.j()

        // db.c is created only when it is absent, under the same lock as the persistence check.
        // rootRef below needs it to be set.
        synchronized(db) {
            if (db.c == null) {
                db.c = wa.i_2.a(db.b, db.a)
            }
        }
        rootRef = DatabaseReference(db.c, wa.e_2.d)
    }

    // Anonymous sign-in, reusing the current user when it is already anonymous
    private fun authorization(): Completable {
        return lh.h_2 { emitter: CompletableEmitter ->
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.f
            val task: Task<y9.d_2>
            if (currentUser != null && currentUser.Y()) {
                val user = auth.f as z9.e_2
                user.s = false
                // This branch makes no sign-in call; Tasks.forResult wraps the current user in an
                // already-completed task.
                task = Tasks.forResult<y9.d_2>(z9.b0_2(user))
            } else {
                task = auth.e.zza(auth.a_2, y9.g_2(auth), auth.i)
            }
            task
                .addOnSuccessListener {
                    if (!emitter.a()) {
                        val createEmitter = emitter as lh.e_2
                        val current = createEmitter.get()
                        val disposed = hh.d_2.DISPOSED
                        // getAndSet swaps atomically, so onComplete runs at most once even if the
                        // emitter is marked by another path first. previous is still disposed in
                        // the finally block when onComplete throws.
                        if (current !== disposed) {
                            val previous = createEmitter.getAndSet(disposed) as Disposable?
                            if (previous !== disposed) {
                                try {
                                    createEmitter.a.onComplete()
                                } finally {
                                    previous?.dispose()
                                }
                            }
                        }
                    }
                }
                .addOnFailureListener { error ->
                    if (!emitter.a()) {
                        emitter.b(error)
                    }
                }
        }
    }

    /**
     * For the key "prices" the message reads "prices key not found in Firebase".
     */
    fun String.notFoundException(): IllegalStateException =
        IllegalStateException("$this key not found in Firebase")

    /**
     * Reified T lets T::class.java reach the parser at runtime; this is why these helpers are
     * inline.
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
                    // A missing key and a null parsed value both end in the same not-found error,
                    // never in a null success.
                    when {
                        !exists -> emitter.b(key.notFoundException())
                        value != null -> emitter.c(value)
                        else -> emitter.b(key.notFoundException())
                    }
                } catch (e: Exception) {
                    // Exceptions from parsing are sent to the emitter rather than thrown out of
                    // the callback.
                    if (!emitter.a()) {
                        emitter.b(e)
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                if (!emitter.a()) {
                    emitter.b(error.b())
                }
                this@createValueEventListener.f(this)
            }
        }
    }

    inline fun <reified T> DatabaseReference.singleValue(key: String): Single<T> {
        return authorize.c(qh.b_2(SingleOnSubscribe<T> { emitter ->
            val listener = createValueEventListener<T>(emitter, key)
            emitter.d {
                this@singleValue.f(listener)
            }
            this@singleValue.b(listener)
        }, 0))
    }

    inline fun <reified T> DatabaseReference.observableListOf(
        key: String,
        throwParsingError: Boolean
    ): Observable<List<T>> {
        return authorize.d(Observable.create(ObservableOnSubscribe<List<T>> { emitter ->
            val listener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val child = snapshot.a(key)
                    // When child.b() is false the not-found error is sent instead of an empty
                    // list.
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

    inline fun <reified T> observableListOfProcessParent(
        parent: DataSnapshot,
        emitter: ObservableEmitter<List<T>>,
        throwParsingError: Boolean
    ) {
        val list = ArrayList<T>()
        val children = parent.c()
        while (true) {
            val iterator = children.b as Iterator<*>
            if (!iterator.hasNext()) break
            val node = iterator.next() as u_2
            (children.c as DataSnapshot).b.d(node.a.a)
            val indexedNode = o_2.c(node.b)
            // Unparseable children are skipped unless parsing errors are requested
            val item = try {
                ab.b_2.b(T::class.java, indexedNode.a.value)
            } catch (e: Exception) {
                // With throwParsingError false a bad child is dropped and the others still parse.
                // With true the error is sent, later children are still visited, and the final
                // emit stays behind the check below.
                if (!throwParsingError) continue
                if (!emitter.a()) {
                    emitter.b(e)
                }
                null
            }
            // Failed parses are dropped, so the list can be shorter than the child count. For
            // example, 5 children with 2 failures give 3 items.
            if (item != null) {
                list.add(item)
            }
        }
        // A parent with no children still emits an empty list.
        if (!emitter.a()) {
            emitter.onNext(list)
        }
    }

    inline fun <reified T> DatabaseReference.singleListOf(
        key: String,
        throwParsingError: Boolean
    ): Single<List<T>> {
        return authorize.c(qh.b_2(SingleOnSubscribe<List<T>> { emitter ->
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
        }, 0))
    }

    inline fun <reified T> singleListOfProcessParent(
        parent: DataSnapshot,
        emitter: SingleEmitter<List<T>>,
        throwParsingError: Boolean
    ) {
        val list = ArrayList<T>()
        val children = parent.c()
        while (true) {
            val iterator = children.b as Iterator<*>
            if (!iterator.hasNext()) break
            val node = iterator.next() as u_2
            (children.c as DataSnapshot).b.d(node.a.a)
            val indexedNode = o_2.c(node.b)
            // Unparseable children are skipped unless parsing errors are requested
            val item = try {
                ab.b_2.b(T::class.java, indexedNode.a.value)
            } catch (e: Exception) {
                // Same rule as the observable variant: skip the bad child unless throwParsingError
                // is set, and otherwise send the error and keep looping.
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
        // Error and success both go through this emitter, so the check keeps a second terminal
        // call from being made after an earlier one.
        if (!emitter.a()) {
            emitter.c(list)
        }
    }
}
