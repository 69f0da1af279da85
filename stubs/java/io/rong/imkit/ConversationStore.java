// Stand-in for the instant-messaging kit: there is no messaging server here, so the conversations and the
// messages sent in them are kept in memory for this run only.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ConversationStore {

    /** Keyed by type name and target id; the most recently active conversation comes last. */
    private static final LinkedHashMap<String, Conversation> sConversations = new LinkedHashMap<>();
    private static final Map<String, List<Message>> sMessages = new HashMap<>();

    private ConversationStore() {
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    /**
     * Returns the conversation with the target, made if it does not exist yet. A non-empty title replaces the
     * one kept.
     */
    public static synchronized Conversation open(Conversation.ConversationType type, String targetId, String title) {
        String key = key(type, targetId);
        Conversation conversation = sConversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId, title);
            sConversations.put(key, conversation);
            sMessages.put(key, new ArrayList<Message>());
        } else if (title != null && title.length() > 0) {
            conversation.setConversationTitle(title);
        }
        return conversation;
    }

    /**
     * Adds a message to the conversation and makes it the most recently active one.
     */
    public static synchronized Message add(Conversation.ConversationType type, String targetId, String senderUserId,
                                           MessageContent content) {
        Conversation conversation = open(type, targetId, null);
        Message message = new Message(type, targetId, senderUserId, content, System.currentTimeMillis());
        String key = key(type, targetId);
        sMessages.get(key).add(message);
        conversation.setLatestMessage(message);
        sConversations.remove(key);
        sConversations.put(key, conversation);
        return message;
    }

    public static synchronized List<Message> messages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = sMessages.get(key(type, targetId));
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    /**
     * The conversations that hold at least one message, most recently active first.
     */
    public static synchronized List<Conversation> conversations() {
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : sConversations.values()) {
            if (conversation.getLatestMessage() != null) {
                result.add(0, conversation);
            }
        }
        return result;
    }
}
