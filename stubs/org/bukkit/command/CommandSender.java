// Bukkit API stand-in.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

    public final String name;
    public final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public void sendMessage(String message) {
        // Prints to standard output after the sender's name, where Bukkit delivers the text to the
        // sender.
        System.out.println(name + " reads " + message);
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }
}
