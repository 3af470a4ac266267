/*
 * Gives one-letter names to Firebase Realtime Database calls and RxJava 2 emitter calls. Each
 * wrapper forwards to a single library method and adds no logic.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import io.reactivex.CompletableEmitter
import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter
import io.reactivex.functions.Cancellable

// The short member names that the Firebase sources and listeners call, over the real API.

fun DataSnapshot.a(key: String): DataSnapshot = child(key)

fun DataSnapshot.b(): Boolean = exists()

fun DataSnapshot.c(): Iterable<DataSnapshot> = children

fun <T> DataSnapshot.d(valueType: Class<T>): T? = getValue(valueType)

fun DatabaseError.b(): DatabaseException = toException()

/**
 * A single-value listener fires once and Firebase then drops it, so it needs no removal.
 */
fun Query.b(listener: ValueEventListener) = addListenerForSingleValueEvent(listener)

/**
 * This listener keeps firing on every change until it is passed to f, and the returned listener is
 * the handle for that.
 */
fun Query.c(listener: ValueEventListener): ValueEventListener = addValueEventListener(listener)

fun Query.f(listener: ValueEventListener) = removeEventListener(listener)

fun <T> SingleEmitter<T>.a(): Boolean = isDisposed

fun <T> SingleEmitter<T>.b(error: Throwable) = onError(error)

/**
 * onSuccess does not accept null, hence the definitely non-null T & Any.
 */
fun <T> SingleEmitter<T>.c(value: T & Any) = onSuccess(value)

/**
 * The cancellable runs when the subscriber disposes, which is where a listener can be removed with
 * f.
 */
fun <T> SingleEmitter<T>.d(cancellable: Cancellable) = setCancellable(cancellable)

fun <T> ObservableEmitter<T>.a(): Boolean = isDisposed

fun <T> ObservableEmitter<T>.b(error: Throwable) = onError(error)

fun <T> ObservableEmitter<T>.c(cancellable: Cancellable) = setCancellable(cancellable)

fun CompletableEmitter.a(): Boolean = isDisposed

fun CompletableEmitter.b(error: Throwable) = onError(error)
