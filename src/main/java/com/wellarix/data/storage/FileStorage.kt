/*
 * Keeps each key as its own file under a data subfolder of the app's files directory, as text or
 * raw bytes; reads and removal tolerate a missing file, and writes create the folder first.
 */
package com.wellarix.data.storage

import android.content.Context
import java.io.File

class FileStorage (context: Context) {
    private val filesDir = File(context.filesDir.toString() + "/data/")

    fun load(key: String) : String? {
        val file = File(filesDir.absolutePath, key)

        // A missing file gives null rather than an exception, so a key that was never saved and
        // one that was removed look the same to callers.
        return if (file.exists()) {
            // Read the file
            file.readText()
        }
        else {
            null
        }
    }

    fun loadBytes(key: String) : ByteArray? {
        val file = File(filesDir.absolutePath, key)

        return if (file.exists()) {
            // Read the file
            file.readBytes()
        }
        else {
            null
        }
    }

    fun remove(key: String) {
        val file = File(filesDir.absolutePath, key)

        if (file.exists()) {
            file.delete()
        }
    }

    fun save(key: String, obj: String) {
        // Creating the folder matters on first use; the write then replaces any earlier content
        // for the key.
        filesDir.mkdirs()
        File(filesDir.absolutePath, key).writeText(obj)
    }

    fun saveBytes(key: String, bytes: ByteArray) {
        filesDir.mkdirs()
        File(filesDir.absolutePath, key).writeBytes(bytes)
    }
}
