/*
 * Tags page kinds with a string code; normal pages use an empty one.
 */
package com.belnofen.win.casino.ui

enum class PageType(val s: String) {
    NORMAL(""),
    PAYMENT("payment"),
}
