package com.alletec.player.utils

import logging.DebugLog

/**
 * AppLog is a centralized debug log utility.
 *
 * Its logging calls produce no output.
 */
object AppLog {

    /**
     * Every method body below is empty. Callers still evaluate their message arguments, but
     * nothing is written.
     */
    private var enabled = false
    private const val LOG_PREFIX = "PlayerApp →→ "

    /**
     * Logs a message using the provided tag.
     *
     * @param msg The message to log.
     * @param tag A short label identifying the class or module.
     */
    fun logWithTag(tag: String, msg: String) {
    }

    /**
     * Logs a message using an optional tag.
     *
     * @param msg The message to log.
     * @param tag Optional tag.
     */
    fun log(msg: String, tag: String = "") {
    }

    /**
     * Logs a static message (for Java compatibility).
     *
     * @param msg The message to log.
     */
    @JvmStatic
    @DebugLog
    fun logStatic(msg: String) {
    }
}
