/*
 * Enforces the cached per-player command list at three points. It replaces the command list sent
 * to the client, narrows tab completion of command names, and cancels any typed command whose name
 * is not listed. All three read through Main.getCommandsFor, so they change together on each
 * refresh.
 */
package net.teltenex.commandblocker.listener;

import java.util.ArrayList;
import java.util.List;

import net.teltenex.commandblocker.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.server.TabCompleteEvent;

public class CommandListener implements Listener {

    private final Main plugin;

    public CommandListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCommandSend(PlayerCommandSendEvent event) {
        Player player = event.getPlayer();
        List<String> allowed = plugin.getCommandsFor(player);

        // The client's list is cleared first so only configured commands remain, and they are sent
        // without a leading slash.
        event.getCommands().clear();
        for (String cmd : allowed) {

            // Slash entfernen, falls vorhanden
            if (cmd.startsWith("/")) {
                event.getCommands().add(cmd.substring(1));
            } else {
                event.getCommands().add(cmd);
            }
        }
    }

    @EventHandler
    public void onTab(TabCompleteEvent event) {
        // Completions are only set for players while they type the first word after a slash, e.g.
        // "/sp" but not "/spawn x".
        if (!(event.getSender() instanceof Player)) return;

        // Abbrechen, wenn kein Slash im Buffer steht
        if (!event.getBuffer().startsWith("/") || event.getBuffer().contains(" ")) return;

        Player player = (Player) event.getSender();
        String input = event.getBuffer().toLowerCase();
        List<String> completions = new ArrayList<>();

        for (String cmd : plugin.getCommandsFor(player)) {
            // This is a case-insensitive prefix test that includes the slash, so "/sp" matches
            // "/spawn" but not an entry written as "spawn".
            if (cmd.toLowerCase().startsWith(input)) {
                completions.add(cmd);
            }
        }

        event.setCompletions(completions);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // The first word keeps its slash, so "/Spawn home" becomes "/spawn" and matches only
        // entries written with a slash.
        String input = event.getMessage().split(" ")[0].toLowerCase();

        boolean allowed = plugin.getCommandsFor(player).stream()
                .anyMatch(cmd -> input.equalsIgnoreCase(cmd));

        if (!allowed) {
            event.setCancelled(true);
            player.sendMessage(color(Main.getInstance().getConfig().getString("blockMessage", "&c&lExampleNet &8» &cDiesen Befehl gibt es nicht!")));
        }
    }

    private String color(String s) {
        // Swaps & for the section sign that Minecraft uses to prefix color codes.
        return s.replace("&", "§");
    }
}
