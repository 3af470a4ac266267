/*
 * Holds the unique work name and the two delays; the scheduler reads 30 as days and 20 as minutes.
 */
@file:JvmName("CheckInactivitySchedulerKt")

package com.wellarix.data.system

const val CHECK_INACTIVITY_WORK = "check_inactivity_work"

const val REMEMBER_ME_ENABLED_INACTIVITY_TIME = 30L

const val REMEMBER_ME_DISABLED_INACTIVITY_TIME = 20L
