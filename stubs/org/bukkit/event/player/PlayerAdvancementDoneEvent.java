// Stands in for Paper's event of a player making an advancement.
package org.bukkit.event.player;

import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;

public record PlayerAdvancementDoneEvent(Player getPlayer, Advancement getAdvancement) {

    /**
     * Ignored here; Paper sets the chat message.
     */
    public void message(net.kyori.adventure.text.Component message) {}
}
