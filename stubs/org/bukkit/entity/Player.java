// Stands in for Paper's player: a name, an id, no location (one region) and the chat components it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

public record Player(String getName, UUID getUniqueId, Object getLocation, List<BaseComponent> sent) {

    public Player(String name) { this(name, UUID.randomUUID(), null, new ArrayList<>()); }
    /**
     * Bukkit returns a separate Player.Spigot.
     */
    public Player spigot() { return this; }
    public void sendMessage(BaseComponent message) { sent.add(message); }
}
