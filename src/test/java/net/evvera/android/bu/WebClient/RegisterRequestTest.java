/*
 * Checks how a multipart image upload request is built, without sending it. Two bitmaps are
 * wrapped as FormImage parts and given to a PostRequest with a cookie. The test then reads the
 * boundary out of the content type and rebuilds the whole expected body from it, byte for byte. A
 * RegisterRequest is also checked for keeping the method it is given.
 */
package net.evvera.android.bu.WebClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.evvera.android.bu.model.FormImage;

@RunWith(RobolectricTestRunner.class)
public class RegisterRequestTest {

    /**
     * Listener that does nothing with either callback, because the request is only inspected here
     * and never queued.
     */
    private final ResponseListener<String> ignore = new ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    @Test
    public void eachImageIsOneFilePartOfAMultipartPostWhoseTypeSurvivesTheCookieHeaders() throws Exception {
        // Two bitmaps of different sizes, 4x3 and 2x5; the expected body lists their parts in this
        // list order.
        List<FormImage> images = Arrays.asList(new FormImage(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)),
                new FormImage(Bitmap.createBitmap(2, 5, Bitmap.Config.ARGB_8888)));
        PostRequest request = new PostRequest("http://127.0.0.1/Posts/Create?title=t", images, ignore);
        request.setCookie("BUSID=1");
        assertEquals(Request.Method.POST, request.getMethod());
        assertEquals("BUSID=1", request.getHeaders().get("Cookie"));
        // Cookie must be the only header, so setting it neither adds nor keeps any other.
        assertEquals(1, request.getHeaders().size());

        String type = request.getBodyContentType();
        assertTrue(type.startsWith("multipart/form-data; boundary="));
        // The boundary is everything after "boundary=" up to the end of the type, e.g.
        // "multipart/form-data; boundary=xyz" gives "xyz".
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        // Every image gets this same part header: the same field name, the same file name and a
        // JPEG type.
        String head = "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"registerDefaultImg\"; filename=\"default_user_head.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n";
        // One part per image (header, raw bytes, CRLF), then the closing delimiter, which ends in
        // "--".
        String expected = head + latin1(images.get(0).getValue()) + "\r\n"
                + head + latin1(images.get(1).getValue()) + "\r\n"
                + "--" + boundary + "--\r\n";
        assertEquals(expected, latin1(request.getBody()));

        // The WebAccessMethod given to RegisterRequest must come out as Volley's PUT.
        assertEquals(Request.Method.PUT, new RegisterRequest(WebAccessMethod.PUT, "http://127.0.0.1/", images, ignore).getMethod());
    }

    /**
     * ISO-8859-1 maps each byte 0-255 to exactly one char, so binary image bytes survive and
     * string equality means byte equality.
     */
    private static String latin1(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
