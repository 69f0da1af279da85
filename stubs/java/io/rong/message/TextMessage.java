// Stand-in for the instant-messaging library: a plain text message content.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private final String mContent;

    public TextMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
