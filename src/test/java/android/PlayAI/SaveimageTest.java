/*
 * Serves a small PNG from a local HttpServer and asks the app, through the Saveimage handler, to
 * save a missing image and then an existing one. It checks that exactly one JPEG of the same size
 * was written to the image store.
 */
package android.PlayAI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class SaveimageTest {

    @Test
    public void servedImageIsSavedToTheGalleryAsJpeg() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7 by 5 PNG kept in memory, so the saved copy can be told apart by its format and
        // checked by its size.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which the URLs below read back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Page page = Page.open(Page.URL);
            ShadowContentResolver resolver = shadowOf(page.activity.getContentResolver());
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            // Bytes written to the row URI that the first insert is expected to get land in saved.
            resolver.registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved);

            // No context matches /nothing.png, so the server answers with an error and nothing
            // should be saved.
            page.send("Saveimage", "http://127.0.0.1:" + server.getAddress().getPort() + "/nothing.png");
            page.send("Saveimage", "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            // Saving happens asynchronously, so the test waits up to ten seconds for bytes.
            Page.idleUntil(() -> saved.size() > 0);

            assertEquals(1, resolver.getInsertStatements().size());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
            assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().get(MediaStore.MediaColumns.MIME_TYPE));
            // The first two bytes must be the JPEG start-of-image marker, showing the PNG was
            // re-encoded.
            assertEquals(0xFFD8, (saved.toByteArray()[0] & 0xFF) << 8 | saved.toByteArray()[1] & 0xFF);
            Bitmap jpeg = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
            assertEquals(7, jpeg.getWidth());
            assertEquals(5, jpeg.getHeight());
        } finally {
            server.stop(0);
        }
    }
}
