package app.db

import android.database.sqlite.SQLiteDatabase
import java.io.File
import x3.c_2

abstract class DbSchemaCallback(public val version: Int) {
    abstract val minVersion: Int

    abstract val maxVersion: Int

    abstract val flags: Int

    abstract val timeout: Int

    abstract val mode: Int

    open fun onConfigure(db: c_2) = Unit

    abstract fun onCreate(db: c_2)

    abstract fun onUpgrade(db: c_2, oldVersion: Int, newVersion: Int)

    abstract fun onDowngrade(db: c_2, oldVersion: Int, newVersion: Int)

    abstract fun onOpen(db: c_2)

    companion object {
        /**
         * Deletes the database file at [file], unless it is the in-memory database or a blank path.
         */
        fun deleteDatabaseFile(file: String) {
            // Any casing of ":memory:" is skipped, so the in-memory database never reaches the
            // filesystem.
            if (!file.equals(":memory:", true)) {
                // Trimming drops whitespace and control characters, so a path made only of those
                // deletes nothing.
                if (file.trim { it <= ' ' }.isEmpty()) {
                    return
                }

                try {

                    // A failed delete is swallowed; callers get no signal that the file remains.
                    SQLiteDatabase.deleteDatabase(File(file))

                } catch (e: Exception) {
                    // failures while deleting are ignored
                }
            }
        }
    }
}
