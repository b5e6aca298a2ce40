package unnamed;

import android.content.Context;

/**
 * Finds a resource of the application by name.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * The id of the resource name of the given type ("layout", "drawable", …) in the context's
     * package, or 0 when there is none.
     */
    public static int getIdentifier(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
