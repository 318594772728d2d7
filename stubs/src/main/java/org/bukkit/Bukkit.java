// Stand-in for Bukkit's static server access.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static PluginManager pluginManager;

    public static PluginManager getPluginManager() { return pluginManager; }

    /**
     * Only prints, whereas Bukkit sends the message to all players too.
     */
    public static void broadcastMessage(String message) { System.out.println(message); }
}
