// Stands in for Paper's advancement display.
package io.papermc.paper.advancement;

import net.kyori.adventure.text.Component;

public record AdvancementDisplay(Frame frame, Component title, Component description, boolean doesAnnounceToChat, boolean isHidden) {

    /**
     * Unlike Paper's, these frames carry no colour.
     */
    public enum Frame { CHALLENGE, GOAL, TASK }
}
