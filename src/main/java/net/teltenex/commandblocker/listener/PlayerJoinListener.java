package net.teltenex.commandblocker.listener;

import net.teltenex.commandblocker.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final Main manager;

    public PlayerJoinListener(Main manager) {
        this.manager = manager;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        manager.getCommandManager().refreshPlayer(event.getPlayer());
    }
}
