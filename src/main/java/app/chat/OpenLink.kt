/*
 * ChatAction variant carrying a single link string to open.
 */
package app.chat

data class OpenLink(val link: String) : ChatAction
