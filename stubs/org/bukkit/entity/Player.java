// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandSendEvent;

public class Player extends CommandSender {

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public void updateCommands() {
        // Prints the list the listeners leave, where Bukkit sends it to the client.
        PlayerCommandSendEvent event = new PlayerCommandSendEvent(this, new ArrayList<>(Bukkit.getServer().commands.keySet()));
        System.out.println(name + " sees " + Bukkit.getServer().call(event).getCommands());
    }
}
