/*
 * Tests the messages tab: its title and three tabs, the left-message list of comments on the
 * user's posts, and answering or refusing a paid question. Every test first calls loginAsNewUser,
 * which signs in through the login screen and fills myId, mainController and main. openMessages
 * then selects the tab and fills messages, which the other helpers read. Backend data is created
 * through HTTP calls made with other users' cookies before the tab is opened.
 */
package net.evvera.android.bu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.evvera.android.bu.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.TestSupport.User;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.ui.activity.MainActivity;
import net.evvera.android.bu.ui.activity.PostDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * The fresh user's backend id, used as the target of the questions.
     */
    private long myId;
    /**
     * Kept so that a test can pause and resume the home screen as if returning from another one.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    /**
     * Filled by openMessages; null until then.
     */
    private MessageFragment messages;

    @Test
    public void theMessagesTabHasItsTitleAndThreeTabsOverTheConversationList() throws Exception {
        loginAsNewUser();
        openMessages();
        assertEquals("消息", ((TextView) messages.getView().findViewById(R.id.tv_title_name)).getText().toString());
        ConversationListFragment list = page(ConversationListFragment.class);
        assertEquals("rong://net.evvera.android.bu/conversationlist?private=false&group=true&discussion=false&system=false",
                ReflectionHelpers.getField(list, "mUri").toString());
        ViewPager pager = messages.getView().findViewById(R.id.view_pager_message);
        // The ask tab selects page 2; the selected tab's text turns the darker colour and the
        // others grey.
        messages.getView().findViewById(R.id.tab_ask).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTabColours(R.color.colorGrey, R.color.colorGrey, R.color.colorTextGrayBlack);
        // Changing the page from the pager side must move the tab colours too.
        pager.setCurrentItem(1); // a swipe
        assertTabColours(R.color.colorGrey, R.color.colorTextGrayBlack, R.color.colorGrey);
        messages.getView().findViewById(R.id.tab_private_letter).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTabColours(R.color.colorTextGrayBlack, R.color.colorGrey, R.color.colorGrey);
    }

    @Test
    public void leftMessagesListCommentsOnMyPostsAndATapOpensThePost() throws Exception {
        loginAsNewUser();
        long postId = http("POST", "Posts/Create?Content=" + q("今天的晚霞"), myCookie()).getAsJsonObject().get("ID").getAsLong();
        // Another signed-in user comments on the post, so the comment shows in the left-message
        // list.
        call("POST", "Posts/" + postId + "/comments?content=" + q("拍得真好"), signIn("13800000002").cookie);
        openMessages();
        messages.getView().findViewById(R.id.tab_message).performClick();
        RecyclerView rows = page(LeaveMessageFragment.class).getView().findViewById(R.id.recyclerview_leave_msg);
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        String row = text(rows.getChildAt(0));
        assertTrue(row, row.contains("阿远") && row.contains("拍得真好"));
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row opens the post detail screen with the commented post's id.
        assertEquals(postId, next.getLongExtra("postID", 0));
    }

    @Test
    public void answeringAQuestionPaysMeAndItsChatShowsInPrivateLetters() throws Exception {
        loginAsNewUser();
        String asker = signIn("13800000001").cookie;
        // Another user asks the new user a question with a bounty of 1.
        call("POST", "BUUser/Question?targetUserId=" + myId + "&content=" + q("周末去哪里拍照好？") + "&bountyAmount=1", asker);
        openMessages();
        Dialog dialog = openReplyDialog("小鹿", "刚刚", "￥ 1", "周末去哪里拍照好？");
        EditText reply = dialog.findViewById(R.id.edit_reply_question_content);
        // Nine characters are refused with a toast and the dialog stays open; ten go through.
        reply.setText("一二三四五六七八九"); // 9 characters: refused here, nothing is sent
        dialog.findViewById(R.id.btn_reply_question).performClick();
        assertEquals("回答不能太敷衍哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        reply.setText("一二三四五六七八九十");
        dialog.findViewById(R.id.btn_reply_question).performClick();
        Activity chat = TestSupport.nextActivity();
        assertTrue(chat instanceof ConversationActivity);
        assertFalse(dialog.isShowing());
        assertEquals(100, http("GET", "Wallet/Balance", myCookie()).getAsLong()); // the bounty moved to me
        // The chat's root has the input bar as its third child, holding the text field and then
        // the send button.
        ViewGroup bar = (ViewGroup) chatRoot(chat).getChildAt(2);
        ((EditText) bar.getChildAt(0)).setText("你好");
        bar.getChildAt(1).performClick();

        // Pausing and resuming the home screen stands for coming back from the chat.
        mainController.pause().resume(); // back from the chat
        messages.getView().findViewById(R.id.tab_private_letter).performClick();
        ListView letters = (ListView) ((ViewGroup) page(ConversationListFragment.class).getView()).getChildAt(0);
        assertEquals("1", ((Conversation) letters.getItemAtPosition(0)).getTargetId()); // the latest conversation first
        // Tapping the first conversation opens the chat, whose last line shows the sent message.
        letters.performItemClick(null, 0, 0);
        ListView lines = (ListView) chatRoot(TestSupport.nextActivity()).getChildAt(1);
        assertEquals("我：你好", lines.getItemAtPosition(lines.getCount() - 1));
    }

    @Test
    public void cancellingTheReplyRefusesTheQuestion() throws Exception {
        loginAsNewUser();
        // A question with no bounty from a third user.
        call("POST", "BUUser/Question?targetUserId=" + myId + "&content=" + q("能教我修图吗？") + "&bountyAmount=0", signIn("13800000003").cookie);
        openMessages();
        Dialog dialog = openReplyDialog("城市漫游", "刚刚", "￥ 0", "能教我修图吗？");
        dialog.findViewById(R.id.btn_cancel_reply_question).performClick();
        TestSupport.waitUntil(() -> !dialog.isShowing());
        assertEquals("已拒绝该回答", ShadowToast.getTextOfLatestToast());
        JsonObject question = http("GET", "BUUser/Question/Receive?justNotRead=false", myCookie()).getAsJsonArray().get(0).getAsJsonObject();
        // After the refusal the backend reports State 2 for the question.
        assertEquals(2, question.get("State").getAsInt());
    }

    /** Opens the questions page and, after checking what its first row shows, that row's reply dialog. */
    private Dialog openReplyDialog(String... shown) {
        messages.getView().findViewById(R.id.tab_ask).performClick();
        RecyclerView rows = page(AskFragment.class).getView().findViewById(R.id.recyclerview_ask);
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        String row = text(rows.getChildAt(0));
        for (String part : shown) {
            assertTrue(row, row.contains(part + " | "));
        }
        rows.getChildAt(0).findViewById(R.id.btn_reply_question).performClick();
        // The dialog the reply button showed is the latest one.
        return ShadowDialog.getLatestDialog();
    }

    private static ViewGroup chatRoot(Activity chat) {
        return (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Colours are given in tab order: private letters, left messages, ask.
     */
    private void assertTabColours(int privateLetter, int leaveMessage, int ask) {
        int[] ids = {R.id.tab_private_letter, R.id.tab_message, R.id.tab_ask};
        int[] colours = {privateLetter, leaveMessage, ask};
        for (int i = 0; i < 3; i++) {
            assertEquals(ContextCompat.getColor(main, colours[i]),
                    ((TextView) messages.getView().findViewById(ids[i])).getCurrentTextColor());
        }
    }

    /**
     * Returns the first child page of the given type from the messages fragment; none fails the
     * test.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : messages.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Walks the view tree depth first, adding each TextView's text followed by a separator; other
     * views add nothing themselves.
     */
    private static String text(android.view.View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private void openMessages() {
        main.findViewById(R.id.rb_notification).performClick();
        // Running the main looper commits the tab's fragment so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        messages = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("MessageFragment");
    }

    /** A new user registered through the backend's HTTP API, then signed in through the login screen. */
    private void loginAsNewUser() {
        TestSupport.freshStart();
        // The extra query text gives the new user a sex and a birthday at registration.
        User me = newUser("新人", "&isMale=true&birthday=1995-1-1");
        myId = me.id;
        mainController = login(me.phone);
        main = mainController.get();
    }

    private static String myCookie() {
        // The cookie the app stored when the login screen signed in.
        return UserDaoImpl.getInstance().getCookie();
    }
}
