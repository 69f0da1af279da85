/*
 * Tests the post detail screen against a live backend, using posts and users created over HTTP.
 * open() resets state, stores the viewer's session, builds PostDetailActivity and waits until the
 * follow button carries a tag, which marks that the post has loaded. The tests check what the
 * screen shows, including the liker strip capped at nine cells, and how like and follow change
 * after a reload. They follow a comment written in WriteCommentActivity, the pages and chat that
 * taps open, and the behaviour when the post is deleted. The rest cover the ask dialog: the bounty
 * hint, the amount in yuan, and how each kind of failure is handled.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.evvera.android.bu.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.TestSupport.User;

/** The post detail screen and what it leads to, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    /** A user made over the backend's HTTP API, with a nick name of its own. */
    private static User user() {
        // nanoTime modulo 10^11 is zero-padded to eleven digits. For example, a remainder of 42
        // gives "u00000000042". Each call therefore gets its own nick, which tests can search for
        // in the screen text.
        return newUser(String.format("u%011d", System.nanoTime() % 100_000_000_000L), "");
    }

    private static long post(User author, String content) {
        // The post is created with two tags joined by the full-width comma and a provider place
        // id. The detail screen is later expected to show a place name for it. The new post's ID
        // is read from the JSON reply.
        return http("POST", "Posts/Create?title=t&Content=" + q(content) + "&tags=" + q("旅行，咖啡")
                + "&latitude=0&longitude=0&placeProviderName=amap&placeProviderId=P0002&postsType=Normal", author.cookie)
                .getAsJsonObject().get("ID").getAsLong();
    }

    /** Opens the detail screen of a post as the signed-in viewer and waits for it to show the post. */
    private static ActivityController<PostDetailActivity> open(long postID, User viewer) {
        // open() resets everything itself, so callers must not store another session first, and a
        // second open() in a test starts a fresh screen.
        TestSupport.freshStart();
        storeSession(viewer);
        ActivityController<PostDetailActivity> c = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("postID", postID)).setup();
        // A non-null tag on the follow button is the sign that the post has loaded.
        TestSupport.waitUntil(() -> c.get().btnFollow.getTag() != null);
        return c;
    }

    private static String shown(Activity a) {
        return TestSupport.screen(a);
    }

    /**
     * Nine likes fill the liker strip exactly; a tenth keeps nine cells and turns the last one
     * into a total.
     */
    @Test
    public void detailShowsThePostWithAtMostNineLikerCells() throws Exception {
        User author = user();
        long id = post(author, "河边的下午");
        call("POST", "Posts/" + id + "/comments?content=" + q("好看"), author.cookie);
        for (int i = 0; i < 9; i++) {
            // Each like comes from a new user, so the likes add up instead of toggling.
            call("POST", "Posts/" + id + "/Like", user().cookie);
        }
        PostDetailActivity a = open(id, user()).get();
        String s = shown(a);
        for (String part : new String[] {author.nick, "刚刚", "河边的下午", "东门咖啡馆", "旅行 咖啡", "9 人喜欢",
                "好看", "1 人评论", "关注"}) {
            assertTrue(s, s.contains(part));
        }
        assertEquals(9, a.recyclerViewLovers.getAdapter().getItemCount());
        // At exactly nine likers there is no overflow cell, so no "+9" label appears.
        assertTrue(s, !s.contains("+9"));

        // A tenth liker: still nine cells, the ninth shows the total.
        call("POST", "Posts/" + id + "/Like", user().cookie);
        a = open(id, user()).get();
        RecyclerView lovers = a.recyclerViewLovers;
        assertEquals(9, lovers.getAdapter().getItemCount());
        // With ten likers, the ninth cell (index 8) uses view type 1, and it shows "+10", the full
        // total, rather than the number of hidden likers.
        assertEquals(1, lovers.getAdapter().getItemViewType(8));
        assertTrue(shown(a), shown(a).contains("10 人喜欢 | +10"));
    }

    @Test
    public void likeAndFollowShowTheViewersStateAfterTheReload() throws Exception {
        User author = user();
        long id = post(author, "like me");
        PostDetailActivity a = open(id, user()).get();
        // imgLike's tag is 1 while the viewer may still like the post; it turns 0 once the reload
        // reports a like.
        assertEquals(1, a.imgLike.getTag());

        a.imgLike.performClick();
        TestSupport.waitUntil(() -> shown(a).contains("1 人喜欢"));
        assertEquals(0, a.imgLike.getTag()); // the reload sends the cookie: CanLike is false now
        a.imgLike.performClick();
        // A second tap unlikes the post, and the reload puts the tag back to 1.
        TestSupport.waitUntil(() -> a.imgLike.getTag().equals(1));

        a.btnFollow.performClick();
        TestSupport.waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // A closed loading dialog shows the reload after the follow has finished, so the button
        // text can be checked next.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the reload
        assertEquals("已关注", a.btnFollow.getText().toString());
        a.btnFollow.performClick();
        TestSupport.waitUntil(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", a.btnFollow.getText().toString());

        // The same post opened by its author; following oneself must fail.
        PostDetailActivity own = open(id, author).get();
        own.btnFollow.performClick();
        TestSupport.waitUntil(() -> "不能关注自己哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, own.btnFollow.getTag()); // the failed follow leaves the button at "not followed"
    }

    @Test
    public void aWrittenCommentShowsWhenTheDetailScreenComesBack() throws Exception {
        long id = post(user(), "说点什么");
        ActivityController<PostDetailActivity> detail = open(id, user());
        // The comment screen is started with a plain startActivity, so its intent is taken from
        // the application's started activities.
        detail.get().btnComment.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The lifecycle order is driven by hand: the detail screen pauses before the comment
        // screen is created, and stops only after that.
        detail.pause();
        ActivityController<WriteCommentActivity> write = Robolectric.buildActivity(WriteCommentActivity.class, intent).setup();
        detail.stop();
        // A surrogate-pair character is appended, so the check covers text beyond single UTF-16
        // units.
        type(write.get(), R.id.emoji_edit_comment, "真好看\uD83D\uDE00");
        // The menu item is passed straight to onOptionsItemSelected, because this screen is built
        // without a shadowed menu click.
        write.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_finish));
        TestSupport.waitUntil(() -> write.get().isFinishing());
        // As Android does: the detail screen resumes (and reloads) before the comment screen is destroyed.
        write.pause();
        detail.resume();
        write.stop().destroy();
        // The comment count only changes after the reload that the resume triggers.
        TestSupport.waitUntil(() -> shown(detail.get()).contains("1 人评论"));
        assertTrue(shown(detail.get()).contains("真好看\uD83D\uDE00"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void headsOpenUserPagesAndChatOpensTheConversationWithTheAuthor() throws Exception {
        User author = user();
        User commenter = user();
        long id = post(author, "聊聊");
        call("POST", "Posts/" + id + "/comments?content=hi", commenter.cookie);
        PostDetailActivity a = open(id, user()).get();
        a.imgPostUserhead.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(author.id, page.getLongExtra("userID", 0));
        // Row 0 is the only comment, so its head must open the commenter's page, not the author's.
        a.recyclerviewPostComment.getChildAt(0).findViewById(R.id.img_comment_userhead).performClick();
        page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(commenter.id, page.getLongExtra("userID", 0));

        a.btnChat.performClick();
        Activity chat = TestSupport.nextActivity();
        assertEquals("io.rong.imkit.ConversationActivity", chat.getClass().getName());
        // The chat screen receives the author's id as a string under "targetId".
        assertEquals(String.valueOf(author.id), chat.getIntent().getStringExtra("targetId"));
        assertTrue(shown(chat), shown(chat).contains(author.nick));
    }

    /** A post that its author has deleted, with a fresh start and a signed-in viewer. */
    private static long deletedPost() {
        // The reset comes first here, because tests using deletedPost build their screens directly
        // instead of through open().
        TestSupport.freshStart();
        User author = user();
        long id = post(author, "删了");
        call("POST", "Posts/" + id + "/delete", author.cookie);
        // The viewer is a new user, different from the author who deleted the post.
        storeSession(user());
        return id;
    }

    @Test
    public void tapsOnAPostThatDidNotLoadNeitherCrashNorOpenTheAuthorsPageOrTheAskDialog() {
        // The detail screen is built on a post that no longer exists, so its load fails.
        PostDetailActivity a = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("postID", deletedPost())).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        a.btnFollow.performClick();
        a.imgLike.performClick();
        // The like tap flips the tag to 0 at once, before the server answers.
        assertEquals(0, a.imgLike.getTag());
        a.imgPostUserhead.performClick();
        a.btnLike.performClick();
        // None of these taps may start an activity, even though the head and the ask button would
        // each start something on a loaded post.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The latest dialog is still the loading one, so the ask tap opened no dialog.
        assertEquals(loading, ShadowDialog.getLatestDialog());
        // the follow and like sent for the missing post fail and put both buttons back
        TestSupport.waitUntil(() -> Integer.valueOf(1).equals(a.btnFollow.getTag()) && Integer.valueOf(1).equals(a.imgLike.getTag()));
    }

    /**
     * A comment on a deleted post fails; the screen must stay open with the typed text intact.
     */
    @Test
    public void aCommentThatFailsKeepsItsScreenAndText() {
        long id = deletedPost();
        WriteCommentActivity write = Robolectric.buildActivity(WriteCommentActivity.class, new Intent().putExtra("postID", id)).setup().get();
        type(write, R.id.emoji_edit_comment, "真好看");
        write.onOptionsItemSelected(new RoboMenuItem(R.id.menu_finish));
        TestSupport.waitUntil(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!write.isFinishing());
        assertEquals("真好看", ((EditText) write.findViewById(R.id.emoji_edit_comment)).getText().toString());
    }

    /** Opens the ask-me dialog on the post, types a question and bounty and sends it. */
    private static Dialog ask(long id, User viewer, String bounty) {
        // ask() goes through open(), so each call resets state and signs in the given viewer.
        PostDetailActivity a = open(id, viewer).get();
        // On this screen, btnLike is the button that opens the ask dialog.
        a.btnLike.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_add_bounty).performClick();
        EditText amount = (EditText) d.findViewById(R.id.edit_bounty_amount);
        // The bounty hint is filled only once the balance has loaded, so waiting for it keeps the
        // send from starting before then.
        TestSupport.waitUntil(() -> amount.getHint().toString().startsWith("余额："));
        ((EditText) d.findViewById(R.id.edit_ask_me)).setText("在哪拍的？");
        amount.setText(bounty);
        d.findViewById(R.id.btn_send_ask).performClick();
        return d;
    }

    @Test
    public void askTheAuthorWithABountyInYuan() throws Exception {
        User author = user();
        long id = post(author, "问我");
        User rich = signIn("13800000001");
        // The balance is read before asking so the expected hint can be derived from it.
        long before = http("GET", "Wallet/Balance", rich.cookie).getAsLong();
        Dialog d = ask(id, rich, "1");
        // The hint shows whole yuan using integer division of the balance, which is held in
        // hundredths. For example, 12345 shows as "余额：123元".
        assertEquals("余额：" + before / 100 + "元", ((EditText) d.findViewById(R.id.edit_bounty_amount)).getHint().toString());
        TestSupport.waitUntil(() -> http("GET", "BUUser/Question/Receive?justNotRead=true", author.cookie)
                .getAsJsonArray().size() == 1);
        JsonObject q = http("GET", "BUUser/Question/Receive?justNotRead=true", author.cookie).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("在哪拍的？", q.get("Content").getAsString());
        // A bounty typed as "1" yuan is stored as 100, the amount in hundredths.
        assertEquals(100, q.get("BountyAmount").getAsLong());
        // A successful ask opens no screen, in particular not the wallet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aBountyThatIsNoNumberIsRefusedAndNothingIsSent() throws Exception {
        User author = user();
        long id = post(author, "问我");
        // A lone "." does not parse as a number, so the dialog stays open and no question reaches
        // the author.
        Dialog d = ask(id, user(), ".");
        assertEquals("赏金须为数字", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(0, http("GET", "BUUser/Question/Receive?justNotRead=true", author.cookie).getAsJsonArray().size());
    }

    @Test
    public void onlyTooLittleBalanceShowsTheMessageAndOpensTheWallet() throws Exception {
        User author = user();
        long id = post(author, "问我");
        // A new viewer's balance does not cover 5 yuan, which is the one failure that leads to the
        // wallet.
        ask(id, user(), "5");
        TestSupport.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(WalletActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Another failure (asking oneself): no toast, no wallet.
        ShadowToast.reset();
        ask(id, author, "");
        long end = System.currentTimeMillis() + 1500;
        // This is a fixed wait of about 1500 ms: the condition only becomes true once the clock
        // passes end, which gives any late toast or screen time to appear.
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
