// Stand-in for the platform's saved parameters: the device's language and this build's area.
package librarys.utils;

import java.util.HashMap;
import java.util.Locale;

public class SaveInstance {
    private static final SaveInstance INSTANCE = new SaveInstance();

    private final HashMap<String, String> mPlatParamMaps = new HashMap<String, String>();

    private SaveInstance() {
        mPlatParamMaps.put("KEY_STRING_LANGUAGE", Locale.getDefault().toString());
        mPlatParamMaps.put("area", "sea");
    }

    public static SaveInstance get() {
        return INSTANCE;
    }

    public HashMap<String, String> getPlatParamMaps() {
        return mPlatParamMaps;
    }
}
