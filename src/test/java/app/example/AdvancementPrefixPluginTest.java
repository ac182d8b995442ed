/*
 * Tests the advancement plugin against stub server and LuckPerms objects: enable puts Steve and
 * Alex online, gives them LuckPerms prefixes, registers the LuckPerms service if asked, then
 * enables the plugin. fire builds a display and dispatches a done event through the server's
 * listeners. Outcomes are read back from each player's sent components and from the server's
 * console lines. The server field must exist before enabling, because its constructor installs it
 * as the static server that the Bukkit facade returns.
 */
package app.example;

import static org.junit.Assert.assertEquals;

import java.util.List;

import io.papermc.paper.advancement.AdvancementDisplay;
import io.papermc.paper.advancement.AdvancementDisplay.Frame;

import net.kyori.adventure.text.Component;
import net.luckperms.api.LuckPerms;
import net.luckperms.plugin.LuckPermsPlugin;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Server;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.junit.Test;

public class AdvancementPrefixPluginTest {

    /**
     * JUnit 4 makes a new test instance per test method, so each test gets a fresh server
     * installed in Bukkit.
     */
    private final Server server = new Server();
    private final Player steve = new Player("Steve");
    private final Player alex = new Player("Alex");

    private void enable(boolean withLuckPerms) {
        server.onlinePlayers.addAll(List.of(steve, alex));
        LuckPermsPlugin luckPerms = new LuckPermsPlugin();
        luckPerms.prefixes.put(steve.getUniqueId(), "&c[Admin] ");
        // Alex is a loaded user without a prefix, so the stub's getPrefix answers null for him.
        luckPerms.prefixes.put(alex.getUniqueId(), null);
        if (withLuckPerms) {
            server.register(LuckPerms.class, luckPerms.api);
        }
        new AdvancementPrefixPlugin().onEnable();
    }

    private void fire(Player player, Frame frame, String title, boolean announce, boolean hidden) throws Exception {
        AdvancementDisplay display = new AdvancementDisplay(frame, Component.text(title), Component.text("Mine stone"), announce, hidden);
        // A null frame yields an advancement with no display at all, not a display whose frame is
        // null.
        server.callEvent(new PlayerAdvancementDoneEvent(player, new Advancement(frame == null ? null : display)));
    }

    @Test
    public void withoutLuckPermsItDisablesItselfAndAnnouncesNothing() throws Exception {
        enable(false);
        fire(steve, Frame.TASK, "Stone Age", true, false);
        assertEquals(List.of("§7[§cAPP§7] §2Plugin has been enabled", "§7[§cAPP§7] §4LuckPerms not found! Disabling plugin...",
                "§7[§cAPP§7] §2Plugin has been disabled"), server.console);
        assertEquals(List.of(), steve.sent());
    }

    @Test
    public void announcesToEveryPlayerWithPrefixFrameColourAndHover() throws Exception {
        enable(true);
        fire(steve, Frame.TASK, "Stone Age", true, false);
        fire(alex, Frame.CHALLENGE, "Free the End", true, false);
        // Alex's null prefix leaves his name right after the white codes, and the bracket colour
        // differs between the TASK and CHALLENGE frames.
        assertEquals(List.of("§f§f§c[Admin] Steve§f§f has made the advancement §x§5§5§f§f§5§5[Stone Age]",
                "§f§fAlex§f§f has made the advancement §x§a§a§0§0§a§a[Free the End]"),
                steve.sent().stream().map(message -> message.toLegacyText()).toList());
        // Both online players receive the same components in the same order.
        assertEquals(steve.sent(), alex.sent());
        // The third extra child carries the hover, whose text is the title line, a newline, then
        // the description.
        assertEquals("§aStone Age\n§aMine stone",
                ((Text) steve.sent().get(0).getExtra().get(2).getHoverEvent().getContents().get(0)).getValue());
    }

    @Test
    public void announcesNothingAgainstTheRules() throws Exception {
        enable(true);
        // Each event breaks one rule: announce off, hidden, no display, a GOAL frame, and a player
        // the LuckPerms stub has not loaded.
        fire(steve, Frame.TASK, "Stone Age", false, false);
        fire(steve, Frame.TASK, "Stone Age", true, true);
        fire(steve, null, "Stone Age", true, false);
        fire(steve, Frame.GOAL, "Adventure", true, false);
        fire(new Player("Notch"), Frame.TASK, "Stone Age", true, false);
        assertEquals(List.of(), alex.sent());
    }
}
