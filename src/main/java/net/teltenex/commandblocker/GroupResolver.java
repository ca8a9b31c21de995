/*
 * Builds a player's allowed command list from config. Every direct child key of "tab" is a group.
 * A player holding "commandblocker.<group>" gets that group's "commands" list appended, in key
 * order, with duplicates kept.
 */
package net.teltenex.commandblocker;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class GroupResolver {

    public static List<String> getAllowedCommands(Player player) {
        List<String> result = new ArrayList<>();
        ConfigurationSection section = Main.getInstance().getConfig().getConfigurationSection("tab");

        // If there is no "tab" section, the result is an empty list.
        if (section == null) return result;

        for (String group : section.getKeys(false)) {
            if (player.hasPermission("commandblocker." + group)) {
                result.addAll(Main.getInstance().getConfig().getStringList("tab." + group + ".commands"));
            }
        }

        return result;
    }
}
