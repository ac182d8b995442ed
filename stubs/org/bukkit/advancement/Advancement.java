// Stands in for Paper's advancement: its display, null for none.
package org.bukkit.advancement;

import io.papermc.paper.advancement.AdvancementDisplay;

public record Advancement(AdvancementDisplay getDisplay) {}
