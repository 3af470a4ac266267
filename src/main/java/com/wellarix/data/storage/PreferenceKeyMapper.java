/*
 * Holds one stored key and uses it two ways: as an RxJava Function it passes the key and each
 * Event to a static preference handler, and as a sink its log call builds an entry from the key.
 */
package com.wellarix.data.storage;

import events.Event;

import io.reactivex.functions.Function;

import sinks.LoggableSink;

import entries.LogEntry;

import parsers.ResponseParser;

public final class PreferenceKeyMapper implements Function, LoggableSink {
    public final String key;

    public PreferenceKeyMapper(String key) {
        super();
        this.key = key;
    }

    @Override
    public Object apply(Object evt) {
        return SharedPreferencesDataSourceImpl.applyInactivityWorkId(this.key, (Event) evt);
    }

    @Override
    public void log(boolean bol) {
        if (!bol) {
            return;
        }
        // Any exception thrown while building or parsing the entry is caught and discarded, so log
        // never passes a failure on to its caller.
        try {
            LogEntry entry = new LogEntry(key);
            // Only entries with both parts present are forwarded
            if (entry.name != null && entry.value != null) {
                ResponseParser.parse(entry.tag, entry.toString());
            }
        } catch (Exception unused) {
        }
    }
}
