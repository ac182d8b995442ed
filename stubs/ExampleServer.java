// Stands in for the server: runs the plugin beside LuckPerms for one advancement.
import app.example.AdvancementPrefixPlugin;

import io.papermc.paper.advancement.AdvancementDisplay;

import net.kyori.adventure.text.Component;
import net.luckperms.api.LuckPerms;
import net.luckperms.plugin.LuckPermsPlugin;

import org.bukkit.Server;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;

public class ExampleServer {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        LuckPermsPlugin luckPerms = new LuckPermsPlugin();
        server.register(LuckPerms.class, luckPerms.api);
        Player steve = new Player("Steve");
        luckPerms.prefixes.put(steve.getUniqueId(), "&c[Admin] ");
        server.onlinePlayers.add(steve);
        AdvancementPrefixPlugin plugin = new AdvancementPrefixPlugin();
        plugin.onEnable();
        server.callEvent(new PlayerAdvancementDoneEvent(steve, new Advancement(new AdvancementDisplay(
                AdvancementDisplay.Frame.TASK, Component.text("Stone Age"), Component.text("Mine stone"), true, false))));
        System.out.println(steve.sent().get(0).toLegacyText());
        plugin.onDisable();
    }
}
