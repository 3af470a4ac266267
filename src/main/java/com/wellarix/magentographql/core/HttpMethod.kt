/*
 * Four HTTP verbs: Get, Post, Put and Delete.
 */
package com.wellarix.magentographql.core

enum class HttpMethod {
    Get,
    Post,
    Put,
    Delete
}
