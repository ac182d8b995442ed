// Stands in for Paper's plugin base class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return Bukkit.getServer(); }
    /**
     * Named by class, not plugin.yml name.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
