/*
 * Hosts the Capacitor bridge activity, registers the theme plugin and keeps the system bars in
 * step with the current light or dark configuration. Bar styling runs on creation, on each resume
 * and on each configuration change, and ThemePlugin calls it again after changing the night mode.
 */
package cm.sape.app;

import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, which builds the bridge, so the bridge knows the
        // plugin from the start.
        registerPlugin(ThemePlugin.class);
        super.onCreate(savedInstanceState);
        // When the build is not debuggable, remote WebView debugging is switched off.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        appliquerBarresSysteme();
    }

    @Override
    public void onResume() {
        super.onResume();
        appliquerBarresSysteme();
    }

    @Override
    public void onConfigurationChanged(Configuration nouvelle) {
        super.onConfigurationChanged(nouvelle);
        appliquerBarresSysteme();
    }

    void appliquerBarresSysteme() {
        // Only the night bits of uiMode decide the style, so night mode gives dark transparent
        // bars and anything else gives light ones.
        boolean sombre = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        SystemBarStyle style = sombre
                ? SystemBarStyle.dark(Color.TRANSPARENT)
                : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT);
        EdgeToEdge.enable(this, style, style);
        WindowInsetsControllerCompat barres =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // A light appearance means dark icons, so in night mode both bars get light icons.
        barres.setAppearanceLightStatusBars(!sombre);
        barres.setAppearanceLightNavigationBars(!sombre);
        // The bars are transparent, so this surface colour is what shows behind them.
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.sape_surface));
    }
}
