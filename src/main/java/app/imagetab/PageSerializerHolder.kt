/*
 * Builds a sealed-class serializer for Page on each call, covering Conversation and ImageFeedPage.
 * The class array and the serializer array pair up by position, so reordering one without the
 * other maps a subclass to the wrong serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.imagetab

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kg.X_2 as ObjectSerializer

object PageSerializerHolder {
    fun serializer(): KSerializer<Page> {
        val conversation = ConversationSerializer
        val imageFeed = ObjectSerializer(
            "ai.x.grok.home.GrokHomePagerComponent.Page.ImageFeed",
            ImageFeedPage,
            emptyArray(),
        )
        return SealedClassSerializer(
            "ai.x.grok.home.GrokHomePagerComponent.Page",
            Page::class,
            arrayOf(Conversation::class, ImageFeedPage::class),
            arrayOf(conversation, imageFeed),
            emptyArray(),
        )
    }
}
