/*
 * Replaces the server's built-in advancement announcement with a custom chat line. The line shows
 * the player's LuckPerms prefix and name, then the advancement title coloured by its frame type,
 * with the description shown on hover. onEnable must find the LuckPerms service before the
 * listener is registered; without it the plugin disables itself and the handler never runs. The
 * handler suppresses the vanilla message at once and builds the new message on the player's region
 * scheduler. It then broadcasts that message to all online players from the global region
 * scheduler.
 */
package app.example;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import io.papermc.paper.advancement.AdvancementDisplay;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.model.user.User;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class AdvancementPrefixPlugin extends JavaPlugin implements Listener {

    /**
     * Set only when the LuckPerms service is registered. The event handler dereferences it without
     * a null check, which holds because the listener is registered only in that same branch.
     */
    private LuckPerms luckPerms;
    /**
     * Stays null when ProtocolLib is not loaded.
     */
    private ProtocolManager protocolManager;



    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&cAPP&7] &2Plugin has been enabled"));

        RegisteredServiceProvider<LuckPerms> provider = Bukkit.getServicesManager().getRegistration(LuckPerms.class);
        if (provider != null) {
            luckPerms = provider.getProvider();

            // Initialize ProtocolLib hook
            if (getServer().getPluginManager().getPlugin("ProtocolLib") != null) {
                protocolManager = ProtocolLibrary.getProtocolManager();
                getLogger().info("ProtocolLib hook loaded successfully!");
            } else {
                getLogger().warning("ProtocolLib not found! Some features may be disabled.");
            }

            // Registration sits inside the LuckPerms branch so onPlayerAdvancement never runs with
            // a null luckPerms.
            Bukkit.getPluginManager().registerEvents(this, this);
        } else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&cAPP&7] &4LuckPerms not found! Disabling plugin..."));
            // Disabling here stops the plugin before any listener is registered.
            getServer().getPluginManager().disablePlugin(this);
        }
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&cAPP&7] &2Plugin has been disabled"));
    }

    @EventHandler
    public void onPlayerAdvancement(PlayerAdvancementDoneEvent event) {
        // The message is cleared immediately, before the scheduled task decides anything. As a
        // result, advancements that the task later skips (hidden, not announced, or filtered by
        // title) produce no chat line at all.
        event.message(null);
        Bukkit.getRegionScheduler().run(this, event.getPlayer().getLocation(), scheduledTask -> {
        Player player = event.getPlayer();
        // getUser returns only users already loaded by LuckPerms; when it returns null, nothing is
        // broadcast.
        User user = luckPerms.getUserManager().getUser(player.getUniqueId());

        if (user != null) {
            String prefix = user.getCachedData().getMetaData().getPrefix();
            String advancementTitle = "[Unknown Title]";
            String advancementDescription = "[No Description]";
            ChatColor advancementColor = ChatColor.WHITE;

            if (event.getAdvancement().getDisplay() != null) {
                AdvancementDisplay display = event.getAdvancement().getDisplay();

                // Check if the advancement should be announced and is visible
                if (!display.doesAnnounceToChat() || display.isHidden()) {
                    // This return exits only the scheduled lambda, and the vanilla message is
                    // already cleared.
                    return;
                }

                // Convert the title and description components to plain text
                PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
                advancementTitle = plain.serialize(display.title());
                advancementDescription = plain.serialize(display.description());

                // Determine the frame color for the title and hover description
                switch (display.frame()) {
                    case CHALLENGE -> advancementColor = ChatColor.DARK_PURPLE;
                    case GOAL, TASK -> advancementColor = ChatColor.GREEN;
                    default -> advancementColor = ChatColor.WHITE;
                }
            }

            // Skip advancements without a title and those whose title contains "Adventure"
            if (advancementTitle.equals("[Unknown Title]") || advancementTitle.contains("Adventure")) {
                // An advancement with no display keeps the placeholder title and is dropped here.
                // The check is case-sensitive, so a title such as "Adventuring Time" is also
                // dropped because it contains "Adventure".
                return;
            }

            // Construct new message
            TextComponent newMessage = new TextComponent("");
            if (prefix != null && !prefix.isEmpty()) {
                // The prefix is trimmed and joined to the name with one space, e.g.
                // "&c[Admin] " becomes "§c[Admin] Steve".
                TextComponent playerName = new TextComponent(ChatColor.translateAlternateColorCodes('&', prefix.trim()) + " " + player.getName());
                newMessage.addExtra(playerName);
            } else {
                newMessage.addExtra(player.getName());
            }

            newMessage.addExtra(ChatColor.WHITE + " has made the advancement ");
            TextComponent titleComponent = new TextComponent("[" + advancementTitle + "]");
            // Converts the Bukkit colour to a Bungee colour through its java.awt.Color. For
            // example, a CHALLENGE frame yields dark purple and a TASK frame yields green.
            titleComponent.setColor(net.md_5.bungee.api.ChatColor.of(advancementColor.asBungee().getColor()));

            // Set hover event with description on a new line with advancement color
            String hoverText = ChatColor.translateAlternateColorCodes('&', advancementColor + advancementTitle + "\n" + advancementColor + advancementDescription);
            // The hover text is the title and the description on two lines, each preceded by the
            // frame colour's code.
            titleComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Content[]{new Text(hoverText)}));

            newMessage.addExtra(titleComponent);

                // Sending is handed to the global region scheduler to loop over every online
                // player, and the same component instance is sent to each one.
                Bukkit.getGlobalRegionScheduler().execute(this, () -> {
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        p.spigot().sendMessage(newMessage);
                    }
                });
        }
        });
    }
}
