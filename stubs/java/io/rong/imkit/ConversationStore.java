// Stand-in for the instant-messaging kit: there is no messaging server here, so each user's conversations and
// the messages sent in them are kept in memory for this run only, under the user RongIM.connect connected as.
// A private text also lands in the other user's list and reaches that user's receive listener (RongIM).
package io.rong.imkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class ConversationStore {

    /** Keyed by owner, type name and target id; the most recently active conversation comes last. */
    private static final LinkedHashMap<String, Conversation> sConversations = new LinkedHashMap<>();
    private static final Map<String, List<Message>> sMessages = new HashMap<>();

    private ConversationStore() {
    }

    private static String key(String ownerId, Conversation.ConversationType type, String targetId) {
        return ownerPrefix(ownerId) + type.getName() + "/" + targetId;
    }

    private static String ownerPrefix(String ownerId) {
        return ownerId + "|";
    }

    /**
     * Returns the conversation with the target, made if it does not exist yet. A non-empty title replaces the
     * one kept.
     */
    public static Conversation open(Conversation.ConversationType type, String targetId, String title) {
        return open(RongIM.getCurrentUserId(), type, targetId, title);
    }

    private static synchronized Conversation open(String ownerId, Conversation.ConversationType type, String targetId,
                                                  String title) {
        String key = key(ownerId, type, targetId);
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
     * Adds a message to the connected user's conversation and makes it the most recently active one. A private
     * message to another user also lands in that user's conversation with the sender and is handed to RongIM
     * for that user's receive listener.
     */
    public static Message add(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content) {
        Message message = add(RongIM.getCurrentUserId(), type, targetId, senderUserId, content, null);
        if (type == Conversation.ConversationType.PRIVATE && senderUserId != null && !senderUserId.equals(targetId)) {
            UserInfo sender = content.getUserInfo();
            RongIM.deliver(targetId, add(targetId, type, senderUserId, senderUserId, content,
                    sender == null ? null : sender.getName()));
        }
        return message;
    }

    private static synchronized Message add(String ownerId, Conversation.ConversationType type, String targetId,
                                            String senderUserId, MessageContent content, String title) {
        Conversation conversation = open(ownerId, type, targetId, title);
        Message message = new Message(type, targetId, senderUserId, content, System.currentTimeMillis());
        String key = key(ownerId, type, targetId);
        sMessages.get(key).add(message);
        conversation.setLatestMessage(message);
        sConversations.remove(key);
        sConversations.put(key, conversation);
        return message;
    }

    public static synchronized List<Message> messages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = sMessages.get(key(RongIM.getCurrentUserId(), type, targetId));
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    /**
     * The connected user's conversations that hold at least one message, most recently active first.
     */
    public static synchronized List<Conversation> conversations() {
        String prefix = ownerPrefix(RongIM.getCurrentUserId());
        List<Conversation> result = new ArrayList<>();
        for (Map.Entry<String, Conversation> entry : sConversations.entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue().getLatestMessage() != null) {
                result.add(0, entry.getValue());
            }
        }
        return result;
    }
}
