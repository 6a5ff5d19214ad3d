// Stand-in for the host platform's ResManager: no translations are loaded, so the default text is returned as it is.
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return text;
    }
}
