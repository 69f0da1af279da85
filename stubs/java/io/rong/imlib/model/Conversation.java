// Stand-in for the instant-messaging library: a conversation (type, partner id, title, latest message) and
// the conversation types with the names used as query parameters of the conversation-list Uri.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"),
        DISCUSSION("discussion"),
        GROUP("group"),
        SYSTEM("system");

        private final String mName;

        ConversationType(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    private final ConversationType mConversationType;
    private final String mTargetId;
    private String mConversationTitle;
    private Message mLatestMessage;

    public Conversation(ConversationType conversationType, String targetId, String title) {
        mConversationType = conversationType;
        mTargetId = targetId;
        mConversationTitle = title;
    }

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public String getConversationTitle() {
        return mConversationTitle;
    }

    public void setConversationTitle(String title) {
        mConversationTitle = title;
    }

    public Message getLatestMessage() {
        return mLatestMessage;
    }

    public void setLatestMessage(Message message) {
        mLatestMessage = message;
    }
}
