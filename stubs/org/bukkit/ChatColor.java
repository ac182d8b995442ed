// Stands in for Bukkit's chat colours, handing on to BungeeCord's.
package org.bukkit;

public enum ChatColor {
    /**
     * Only three of Bukkit's colours.
     */
    WHITE, GREEN, DARK_PURPLE;

    public net.md_5.bungee.api.ChatColor asBungee() { return net.md_5.bungee.api.ChatColor.of(name()); }

    @Override
    public String toString() { return asBungee().toString(); }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }
}
