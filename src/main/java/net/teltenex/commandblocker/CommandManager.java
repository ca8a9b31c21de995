/*
 * Keeps a cache of each player's allowed commands, keyed by UUID, which the listeners read on
 * every command, tab completion and command-list send. A repeating scheduler task rebuilds the
 * cache for all online players. Each rebuild also resends that player's command list.
 */
package net.teltenex.commandblocker;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CommandManager {

    private final Main plugin;
    private final Map<UUID, List<String>> playerCommands = new HashMap<>();
    private int taskId = -1;

    public CommandManager(Main plugin) {
        this.plugin = plugin;
        startAutoRefresh();
    }

    public void refreshPlayer(Player player) {
        List<String> commands = GroupResolver.getAllowedCommands(player);
        playerCommands.put(player.getUniqueId(), commands);
        player.updateCommands(); // immer updaten
    }

    public void startAutoRefresh() {
        // Cancelling the previous timer keeps only one refresh task alive when this runs again
        // from onEnable or reload.
        if (taskId != -1) {
            Bukkit.getScheduler().cancelTask(taskId);
        }

        // The interval is set in seconds and converted to ticks at 20 per second, so the default 5
        // gives a 100-tick period.
        taskId = Bukkit.getScheduler().runTaskTimer(
                plugin,
                this::refreshAll,
                0L,
                plugin.getConfig().getInt("refreshInterval", 5) * 20L
        ).getTaskId();
    }

    public void reload() {
        refreshAll();
        startAutoRefresh();
    }

    public void refreshAll() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            refreshPlayer(player);
        }
    }

    public List<String> getCommandsFor(Player player) {
        // A player who has not been refreshed yet gets an empty list, which blocks every command
        // for them.
        return playerCommands.getOrDefault(player.getUniqueId(), Collections.emptyList());
    }
}
