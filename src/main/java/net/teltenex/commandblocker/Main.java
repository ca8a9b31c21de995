/*
 * Plugin entry point: on enable it writes the default config, creates the command cache, and
 * registers both listeners and the /cblocker executor and tab completer. It then restarts the
 * refresh timer. The static instance lets GroupResolver and CommandListener reach the config.
 */
package net.teltenex.commandblocker;

import java.util.List;

import net.teltenex.commandblocker.commands.ReloadCommand;
import net.teltenex.commandblocker.commands.ReloadTabCompleter;
import net.teltenex.commandblocker.listener.CommandListener;
import net.teltenex.commandblocker.listener.PlayerJoinListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private CommandManager commandManager;

    @Override
    public void onEnable() {
        // This is set first so that static lookups during refreshes find this plugin.
        instance = this;
        saveDefaultConfig();

        commandManager = new CommandManager(this);

        getServer().getPluginManager().registerEvents(new CommandListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(this), this);
        getCommand("cblocker").setExecutor(new ReloadCommand(this));
        getCommand("cblocker").setTabCompleter(new ReloadTabCompleter());

        commandManager.startAutoRefresh();
    }

    public void reloadAll() {
        // The config is reloaded first so the refresh and the new timer interval read the updated
        // values.
        reloadConfig();
        commandManager.reload();
    }

    public List<String> getCommandsFor(Player player) {
        return commandManager.getCommandsFor(player);
    }

    public static Main getInstance() {
        return instance;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }
}
