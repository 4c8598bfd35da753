/*
 * Enum of fixed strings read through str; SCRIPT is JavaScript that returns the document's html
 * element markup wrapped in html tags.
 */
package com.belnofen.win.casino.utils

enum class StringHelper(val str: String) {
    FB_ERROR("https://m.facebook.com/oauth/error"),
    EMPTY_BLANK("\"\\u003Chtml>\\u003Chead>\\u003C/head>\\u003Cbody>\\u003C/body>\\u003C/html>\""),
    UA("; wv"),
    SCRIPT("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();")
}
