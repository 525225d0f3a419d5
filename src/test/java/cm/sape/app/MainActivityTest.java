/*
 * Robolectric tests for MainActivity, run with a stubbed service worker controller and a fake
 * current WebView package. Each test gets a freshly built activity, checks the Capacitor bridge,
 * the release flag and the bar and background colours, and then drives day and night changes.
 * Night changes come either from resource qualifiers or from the Theme plugin's definir call,
 * which is sent through the JavaScript bridge. The AppCompat default night mode is global static
 * state, so it carries over between tests.
 */
package cm.sape.app;

import static androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Window;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowInsetsControllerCompat;

import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ServiceWorkers.class)
public class MainActivityTest {
    /**
     * Rebuilt before every test; tests reach the running activity through app.get().
     */
    private ActivityController<MainActivity> app;

    /** A device has one; Robolectric has none. */
    @Implements(ServiceWorkerController.class)
    public static class ServiceWorkers {
        @Implementation
        protected static ServiceWorkerController getInstance() {
            // Each call returns a new stub that has no settings and ignores any client set on it.
            return new ServiceWorkerController() {
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() { return null; }
                public void setServiceWorkerClient(ServiceWorkerClient client) {}
            };
        }
    }

    @Before
    public void demarrer() {
        // This must come before setup(), because setup() takes the activity through create and
        // resume, and that startup already needs the WebView package.
        PackageInfo webView = new PackageInfo(); // installed on a device
        webView.packageName = "com.android.webview";
        webView.versionName = "131.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        app = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Day means light bar icons and a light background; night means dark icons and a dark
     * background. The cast requires the decor view background to be a ColorDrawable.
     */
    private void verifierBarres(boolean sombre) {
        Window fenetre = app.get().getWindow();
        WindowInsetsControllerCompat barres = new WindowInsetsControllerCompat(fenetre, fenetre.getDecorView());
        assertEquals(!sombre, barres.isAppearanceLightStatusBars());
        assertEquals(!sombre, barres.isAppearanceLightNavigationBars());
        // TRANSPARENT is 0, so the OR of the two colours is 0 only when both bars are transparent.
        assertEquals(Color.TRANSPARENT, fenetre.getStatusBarColor() | fenetre.getNavigationBarColor());
        assertEquals(sombre ? 0xFF15171C : 0xFFF7F3EA, ((ColorDrawable) fenetre.getDecorView().getBackground()).getColor());
    }

    @Test
    public void demarreAvecLePontEtLesBarresDeJour() {
        assertTrue(app.get().getBridge().getPlugin("Theme").getInstance() instanceof ThemePlugin);
        // A zero result means the debuggable bit is clear.
        assertEquals(0, app.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        verifierBarres(false);
    }

    @Test
    public void suitLaNuitEnMarcheEtAuRetour() {
        // The first pass switches qualifiers while the activity runs. The second pass switches
        // them while it is paused and checks again after resume. Going night then day reverses the
        // previous state each time: day, night, day.
        for (boolean enPause : new boolean[] {false, true}) {
            for (boolean sombre : new boolean[] {true, false}) {
                if (enPause) app.pause();
                RuntimeEnvironment.setQualifiers(sombre ? "+night" : "+notnight");
                if (enPause) app.resume(); else app.configurationChange();
                verifierBarres(sombre);
            }
        }
    }

    /** Calls Theme.definir as the web layer does. */
    private String definir(String mode) {
        Bridge pont = app.get().getBridge();
        ShadowWebView vue = shadowOf(pont.getWebView());
        // A null mode sends an empty options object, so the plugin receives no mode key.
        String options = mode == null ? "{}" : "{\"mode\":\"" + mode + "\"}";
        ((MessageHandler) vue.getJavascriptInterface("androidBridge")).postMessage(
                "{\"callbackId\":\"1\",\"pluginId\":\"Theme\",\"methodName\":\"definir\",\"options\":" + options + "}");
        // The plugin call runs on the bridge's private handler thread, and its reply is evaluated
        // on the main looper. That is why the two queues are drained in this order.
        shadowOf(ReflectionHelpers.<HandlerThread>getField(pont, "handlerThread").getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        // For example, a reply containing "data":{"mode":"sombre"} yields sombre. If the pattern
        // does not match, the whole script comes back and the assertion fails showing it.
        return vue.getLastEvaluatedJavascript().replaceAll("window\\.Capacitor\\.fromNative\\(.*\"data\":\\{\"mode\":\"(\\w*)\"}.*", "$1");
    }

    @Test
    public void themeRegleLaNuitEtRepond() {
        // Unknown or missing: the default, unset by other tests, stays unspecified.
        assertEquals("bleu", definir("bleu"));
        assertEquals("systeme", definir(null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED, getDefaultNightMode());
        assertEquals("sombre", definir("sombre"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, getDefaultNightMode());
        // The plugin's mode has reached the live window, not just the global setting.
        verifierBarres(true);
        assertEquals("clair", definir("clair"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, getDefaultNightMode());
        verifierBarres(false);
        // The reply is ignored here; only the resulting night mode is checked.
        definir("systeme");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, getDefaultNightMode());
    }
}
