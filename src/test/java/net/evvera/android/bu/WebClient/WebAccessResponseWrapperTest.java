/*
 * Checks how WebAccessResponseWrapper turns a raw JSON envelope (Code, Cookie, Message, Content)
 * into its getters. The class's type argument decides what Content is parsed into. The three cases
 * are a success body, a body flagged as an error, and text that is not JSON.
 */
package net.evvera.android.bu.WebClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebAccessResponseWrapperTest {

    /**
     * Minimal concrete wrapper whose callbacks do nothing, since only parsing is tested; Content
     * is parsed as List<Integer>.
     */
    static class ListWrapper extends WebAccessResponseWrapper<List<Integer>> {
        @Override
        public void OnSuccess() {
        }

        @Override
        public void OnFailure() {
        }
    }

    @Test
    public void successBodyIsParsedIntoTheDeclaredType() {
        ListWrapper wrapper = new ListWrapper();
        // Success body: Content [3,4] becomes a two-element list whose second item is 4, and
        // Cookie is copied as given.
        wrapper.setRawRespContent("{\"Code\":200,\"Cookie\":\"s1\",\"Content\":[3,4]}", false);
        assertEquals(2, wrapper.getData().size());
        assertEquals(Integer.valueOf(4), wrapper.getData().get(1));
        assertEquals("s1", wrapper.getCookie());
    }

    @Test
    public void errorBodyGivesItsMessage() {
        ListWrapper wrapper = new ListWrapper();
        // Error flag set and no Content, so data stays null while Code and Message are read as
        // sent.
        wrapper.setRawRespContent("{\"Code\":401,\"Message\":\"请先登录\"}", true);
        assertNull(wrapper.getData());
        assertEquals(401, wrapper.getCode());
        assertEquals("请先登录", wrapper.getMessage());
    }

    @Test
    public void bodyThatIsNotJsonGivesParseError() {
        ListWrapper wrapper = new ListWrapper();
        // Text that is not JSON leaves data null and gives the fixed parse-error message.
        wrapper.setRawRespContent("<html>bad gateway</html>", false);
        assertNull(wrapper.getData());
        assertEquals("解析错误", wrapper.getMessage());
    }
}
