package android.PlayAI;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: does the host's part under Robolectric (the launcher with the page address
 * from -Dapp.url, then the screen it asks for) and prints what the web view loaded and the app version.
 * Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Page page = Page.open(System.getProperty("app.url", Page.URL));
        System.out.println("web view loaded: " + shadowOf(page.webView).getLastLoadedUrl());
        System.out.println("app version: " + page.activity.appVersionName);
    }
}
