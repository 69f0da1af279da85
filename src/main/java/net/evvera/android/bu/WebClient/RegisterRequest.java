package net.evvera.android.bu.WebClient;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import net.evvera.android.bu.model.FormImage;

/**
 * Uploads images as a multipart/form-data body, one file part per FormImage, and delivers the
 * response body as a string. The Content-Type with the boundary comes from getBodyContentType,
 * so subclasses may replace getHeaders without losing it.
 */
public class RegisterRequest extends Request<String> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    private final String boundary = "----BUFormBoundary" + Long.toHexString(System.currentTimeMillis());
    private List<FormImage> formImages;
    private ResponseListener listener;

    /**
     * Sends the images with POST.
     */
    public RegisterRequest(String url, List<FormImage> listItems, ResponseListener listener) {
        this(WebAccessMethod.POST, url, listItems, listener);
    }

    public RegisterRequest(WebAccessMethod method, String url, List<FormImage> listItems,
                           ResponseListener listener) {
        // WebAccessMethod values are Volley's Request.Method codes.
        super(method.value(), url, listener);
        this.formImages = listItems;
        this.listener = listener;
        // An upload must always reach the server.
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * Each part: boundary line, Content-Disposition with the field and file name, Content-Type,
     * an empty line, the bytes. The closing boundary ends the body.
     */
    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (formImages != null) {
                for (FormImage image : formImages) {
                    String head = TWO_HYPHENS + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + image.getName()
                            + "\"; filename=\"" + image.getFileName() + "\"" + LINE_END
                            + "Content-Type: " + image.getMime() + LINE_END
                            + LINE_END;
                    bos.write(head.getBytes(UTF_8));
                    bos.write(image.getValue());
                    bos.write(LINE_END.getBytes(UTF_8));
                }
            }
            bos.write((TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END).getBytes(UTF_8));
        } catch (IOException e) {
            // A ByteArrayOutputStream does not throw.
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data, UTF_8), null);
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
