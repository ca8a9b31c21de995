/*
 * Passes each joining player to the command manager's refreshPlayer, so whatever that method sets
 * up for a player is in place from the moment the player joins.
 */
package net.teltenex.commandblocker.listener;

import net.teltenex.commandblocker.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final Main plugin;

    public PlayerJoinListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        plugin.getCommandManager().refreshPlayer(event.getPlayer());
    }
}
