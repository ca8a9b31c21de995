// Bukkit API stand-in.
package org.bukkit.command;

/** Serves as PluginCommand too. */
public class Command {

    /**
     * Starts as null, whereas Bukkit's PluginCommand starts with its owning plugin.
     */
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public TabCompleter getTabCompleter() {
        return tabCompleter;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }
}
