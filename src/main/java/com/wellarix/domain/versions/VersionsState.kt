/*
 * The three results of the version check, from forced update to no update.
 */
package com.wellarix.domain.versions

enum class VersionsState {
    MustUpdate,
    CanUpdate,
    NoUpdates
}
