/*
 * Lets the web layer set the app's light, dark or system theme. The mode string is mapped to an
 * AppCompat night mode, applied on the UI thread, and the system bars of MainActivity are restyled
 * before the call resolves.
 */
package cm.sape.app;

import androidx.appcompat.app.AppCompatDelegate;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "Theme")
public class ThemePlugin extends Plugin {
    @PluginMethod
    public void definir(PluginCall call) {
        // A missing mode defaults to "systeme", and any string other than "clair" or "sombre" also
        // gives follow-system.
        String mode = call.getString("mode", "systeme");
        int nuit = "clair".equals(mode) ? AppCompatDelegate.MODE_NIGHT_NO
                : "sombre".equals(mode) ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        getActivity().runOnUiThread(() -> {
            // If the mode is already set, it is not set again. Follow-system also counts as
            // unchanged while no default was ever set.
            boolean inchange = AppCompatDelegate.getDefaultNightMode() == nuit
                    || (nuit == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            if (!inchange) {
                AppCompatDelegate.setDefaultNightMode(nuit);
            }
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).appliquerBarresSysteme();
            }
            JSObject resultat = new JSObject();
            // The reply echoes the raw string, so a request for "auto" answers "auto" even though
            // follow-system was applied.
            resultat.put("mode", mode);
            call.resolve(resultat);
        });
    }
}
