/*
 * Handles /cblocker. Only "reload", and only for senders with commandblocker.reload, reloads the
 * config and tab groups. Every other input gets a usage or no-permission message. Messages come
 * from config with & color codes translated, falling back to built-in defaults.
 */
package net.teltenex.commandblocker.commands;

import net.teltenex.commandblocker.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    private final Main plugin;

    public ReloadCommand(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Looks up a config string, uses def when the path is absent, and turns & codes into color
     * codes.
     */
    public String getTranslatedConfigString(String path, String def) {
        String raw = plugin.getConfig().getString(path, def);
        return ChatColor.translateAlternateColorCodes('&', raw);
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Kein Argument angegeben
        if (args.length == 0) {
            String usageMessage = getTranslatedConfigString("usageMessage", "&c&lExampleNet &8» &7Do you mean: &b/cblocker &7reload?");
            sender.sendMessage(usageMessage);
            return true;
        }

        // Richtiger Subbefehl
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            // Only reload is permission-gated; the usage message is shown to anyone.
            if (!sender.hasPermission("commandblocker.reload")) {
                String noPermission = getTranslatedConfigString("noPermission", "&c&lExampleNet &8» &cThis command does not exist!");
                sender.sendMessage(noPermission);
                return true;
            }

            plugin.reloadAll();
            String reloadMessage = getTranslatedConfigString("reloadMessage", "&c&lExampleNet &8» &7Config and tab groups reloaded.");
            sender.sendMessage(reloadMessage);
            return true;

        }
        // Falscher Subbefehl
        String usageMessage = getTranslatedConfigString("usageMessage", "&c&lExampleNet &8» &7Do you mean: &b/cblocker &7reload?");
        sender.sendMessage(usageMessage);
        // Returning true on every path stops Bukkit from printing the plugin.yml usage text.
        return true;
    }

}
