// Stands in for Paper's static server facade.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) { Bukkit.server = server; }
    public static Server getServer() { return server; }
    /**
     * Each returns the same Server, not Paper's separate console, managers or schedulers.
     */
    public static Server getConsoleSender() { return server; }
    public static Server getServicesManager() { return server; }
    public static Server getPluginManager() { return server; }
    public static Server getRegionScheduler() { return server; }
    public static Server getGlobalRegionScheduler() { return server; }
    public static List<Player> getOnlinePlayers() { return server.onlinePlayers; }
}
