// Stand-in for the instant-messaging library: a message of a conversation (kept in memory for this run only,
// see io.rong.imkit.ConversationStore).
package io.rong.imlib.model;

public class Message {

    private final Conversation.ConversationType mConversationType;
    private final String mTargetId;
    private final String mSenderUserId;
    private final MessageContent mContent;
    private final long mSentTime;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageContent content, long sentTime) {
        mConversationType = conversationType;
        mTargetId = targetId;
        mSenderUserId = senderUserId;
        mContent = content;
        mSentTime = sentTime;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public MessageContent getContent() {
        return mContent;
    }

    public long getSentTime() {
        return mSentTime;
    }
}
