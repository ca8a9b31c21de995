// Bukkit API stand-in.
package org.bukkit.event.player;

import java.util.Collection;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's event, this stub extends no Event class.
 */
public class PlayerCommandSendEvent {

    private final Player player;
    private final Collection<String> commands;

    public PlayerCommandSendEvent(Player player, Collection<String> commands) {
        this.player = player;
        this.commands = commands;
    }

    public Player getPlayer() {
        return player;
    }

    public Collection<String> getCommands() {
        return commands;
    }
}
