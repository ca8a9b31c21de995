// Bukkit API stand-in.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/** Serves as PluginManager and BukkitScheduler too (JavaPlugin as Plugin); main is the server. */
public class Server {

    public final Map<String, Command> commands = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<Integer, Runnable> tasks = new TreeMap<>();
    private final CommandSender console = new CommandSender("console", null);
    private int lastTaskId;
    private long tick;

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.commands.put((String) name, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.configFile = Path.of("plugins", (String) description.get("name"), "config.yml");
        plugin.onEnable();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
    }

    private void run(String line) {
        String[] words = line.split(" ");
        String[] parts = line.split(" ", 3);
        switch (words[0]) {
            case "join" -> {
                Player player = new Player(words[1], new HashSet<>(List.of(words).subList(2, words.length)));
                players.put(words[1], player);
                call(new PlayerJoinEvent(player));
            }
            case "perm" -> players.get(words[1]).permissions.add(words[2]);
            case "chat" -> {
                if (!call(new PlayerCommandPreprocessEvent(players.get(words[1]), parts[2])).isCancelled()) {
                    dispatch(players.get(words[1]), parts[2].substring(1));
                }
            }
            case "tab" -> {
                CommandSender sender = words[1].equals("console") ? console : players.get(words[1]);
                String[] typed = parts[2].replaceFirst("^/", "").split(" ", -1);
                Command command = typed.length > 1 ? commands.get(typed[0]) : null;
                List<String> completions = command == null ? new ArrayList<>() : command.getTabCompleter()
                        .onTabComplete(sender, command, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
                System.out.println(words[1] + " may complete "
                        + call(new TabCompleteEvent(sender, parts[2], completions)).getCompletions());
            }
            case "wait" -> {
                // Tasks advance only while a wait line runs, twenty ticks per unit of wait,
                // instead of on a running clock as in Bukkit.
                for (long end = tick + Long.parseLong(words[1]) * 20; tick < end; tick++) {
                    new ArrayList<>(tasks.values()).forEach(Runnable::run);
                }
            }
            default -> dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        // An unknown command is echoed as "name runs /line" instead of getting Bukkit's
        // unknown-command reply, and the result of onCommand is ignored, whereas Bukkit may send
        // the usage text when it is false.
        if (command == null) {
            System.out.println(sender.name + " runs /" + line);
        } else {
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public <T> T call(T event) {
        // Handlers run in registration order whatever their EventHandler priority, and still run
        // after the event is cancelled, unlike Bukkit.
        handlers.forEach((method, listener) -> {
            try {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return event;
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public Server getScheduler() {
        return this;
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        int taskId = ++lastTaskId;
        long[] next = {tick + delay};
        tasks.put(taskId, () -> {
            if (next[0] == tick) {
                task.run();
                next[0] += period;
            }
        });
        return () -> taskId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }
}
