/*
 * Sends each of the five WebAccess request kinds into two failures and checks that the wrapper, a
 * TestSupport Probe, ends with ok false and the right user message. In the first failure nothing
 * listens on the port. In the second, the queued request is found inside the private static Volley
 * queue by reflection, and an error response with no body is delivered to it by hand. That request
 * is then cancelled so that the backend's real answer is dropped.
 */
package net.evvera.android.bu.WebClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.TestSupport.Probe;
import net.evvera.android.bu.model.FormImage;

/** The failure side of the envelope, for every kind of request WebAccess makes. */
@RunWith(RobolectricTestRunner.class)
public class WebAccessTest {

    /**
     * One lambda per WebAccess entry point, so each kind can be driven with the same url and
     * wrapper.
     */
    interface Start {
        void send(String url, WebAccessResponseWrapper wrapper) throws Exception;
    }

    /**
     * Both upload kinds share one 2x2 bitmap as their single image.
     */
    private static List<Start> everyKind() {
        List<FormImage> image = Collections.singletonList(new FormImage(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        return List.of(
                (url, w) -> WebAccess.makeRequest(WebAccessMethod.POST, url, w),
                (url, w) -> WebAccess.makeGetCookieRequest(WebAccessMethod.POST, url, w),
                (url, w) -> WebAccess.makeWrapCookieRequest(WebAccessMethod.GET, url, w),
                (url, w) -> WebAccess.makeUploadImgRequest(url, image, w),
                (url, w) -> WebAccess.makeUploadImgRequest2(WebAccessMethod.POST, url, image, w));
    }

    @Test
    public void noAnswerAtAllTellsOfABadNetwork() throws Exception {
        TestSupport.freshStart();
        int closedPort;
        // Port 0 lets the OS pick a free port; the socket closes when the try block ends, so
        // requests to that port should find nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        for (Start kind : everyKind()) {
            Probe probe = new Probe();
            kind.send("http://127.0.0.1:" + closedPort + "/BUUser/Signin", probe);
            // The failure arrives asynchronously, so the test waits until the probe has set ok
            // before reading it.
            TestSupport.waitUntil(() -> probe.ok != null);
            assertFalse(probe.ok);
            assertEquals("当前网络信号不良", probe.getMessage());
        }
    }

    @Test
    public void anErrorWithoutABodyAsksToTryAgain() throws Exception {
        // Each kind gets its own suffix, kind=0 to kind=4, so its request can be picked out of the
        // shared queue.
        String url = TestSupport.freshStart().baseUrl() + "Layout/Channel?kind=";
        // requestQueue is a private static field, so get(null) reads it without an instance.
        Field field = WebAccess.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(null);
        int n = 0;
        for (Start kind : everyKind()) {
            Probe probe = new Probe();
            String mine = url + (n++);
            kind.send(mine, probe);
            Request<?>[] sent = new Request<?>[1];
            // The filter always answers false, so nothing is cancelled; cancelAll is only used to
            // walk the queue and capture the request with this URL.
            queue.cancelAll(request -> {
                if (request.getUrl().equals(mine)) {
                    sent[0] = request;
                }
                return false;
            });
            // Failed without a body, then cancelled, so its real answer (delivered on the idle main looper) is dropped.
            sent[0].deliverError(new VolleyError(new NetworkResponse(500, null, Collections.emptyMap(), false)));
            sent[0].cancel();
            // Read right away, because the error was delivered by hand on this thread just above.
            assertFalse(probe.ok);
            assertEquals("获取数据失败，请重试", probe.getMessage());
        }
    }
}
