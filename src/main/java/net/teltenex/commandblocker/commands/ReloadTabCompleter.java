/*
 * Suggests reload as the only completion for a command's first argument.
 */
package net.teltenex.commandblocker.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ReloadTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Matching ignores case: {"RE"} gives [reload], while {"x"} and {"reload","r"} give an
        // empty list.
        if (args.length == 1 && "reload".startsWith(args[0].toLowerCase())) {
            return List.of("reload");
        }
        return List.of();
    }
}
