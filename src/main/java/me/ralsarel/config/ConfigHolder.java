/*
 * Lazily creates one ProductionConfig on the first getConfig() call and returns that same instance
 * on every later call.
 */
package me.ralsarel.config;

public class ConfigHolder {
    private static AppConfig config;
    public static AppConfig getConfig() {
        if (config != null) return config;
        config = new ProductionConfig();
        return config;
    }

}
