/*
 * Runs the stub server as a separate Java process in a fresh temporary folder for each test,
 * writes script lines to its standard input and compares its standard output with the expected
 * text. The stub server reads words such as join, perm, chat, tab and wait, and runs any other
 * line as a console command. The tests cover tab completion, blocking by permission group,
 * reloading an edited config and the timed refresh of the commands a player sees.
 */
package net.teltenex.commandblocker;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class CommandBlockerTest {

    /**
     * Text that follows the sender name in every printed message, up to the colour code of the
     * message body, so expected lines are built as name + NET + code + text.
     */
    private static final String NET = " reads §c§lExampleNet §8» §";
    private static final String USAGE = "\nconsole" + NET + "7Do you mean: §b/cblocker §7reload?";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PrintStream in;
    private BufferedReader out;

    @Before
    public void start() throws IOException {
        // The test's class path gives the child process the stub server, the plugin and its
        // resources, and the temporary folder as working directory means each test starts without
        // a plugins/CommandBlocker folder.
        Process server = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                "org.bukkit.Server").directory(folder.getRoot()).start();
        in = new PrintStream(server.getOutputStream(), true);
        out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
    }

    private String run(String lines) {
        in.println(lines);
        // Closing standard input ends the server's read loop, so out.lines() reaches the end of
        // the stream instead of blocking.
        in.close();
        return String.join("\n", out.lines().toList());
    }

    @Test
    public void tab() {
        // A single typed word gives the stub no completer to call, so [/gamemode] comes from the
        // plugin's TabCompleteEvent listener, and "RE" still matches reload because the completer
        // lowercases it.
        assertEquals("al sees [cblocker, gamemode]\nal may complete [/gamemode]\nal may complete [reload]\nconsole may complete "
                + "[reload]\nconsole may complete []\nconsole may complete []", run("join al commandblocker.admin\n"
                + "tab al /g\ntab al /cblocker r\ntab console cblocker RE\ntab console cblocker x\ntab console cblocker reload r"));
    }

    @Test
    public void block() {
        // /gamemode creative is cancelled with the group's message, while /SPAWN x passes and, as
        // no registered command, is echoed as a run.
        assertEquals("al sees [help, spawn]\nal" + NET + "cDiesen Befehl gibt es nicht!\nal runs /SPAWN x",
                run("join al commandblocker.default\nchat al /gamemode creative\nchat al /SPAWN x"));
    }

    /**
     * The timeout ends the test if a readLine waits for output that never comes, because standard
     * input stays open here until run is called.
     */
    @Test(timeout = 9000)
    public void cblocker() throws IOException {
        in.println("join al commandblocker.default commandblocker.admin commandblocker.vip");
        assertEquals("al sees [help, spawn, cblocker, gamemode]", out.readLine());
        Path config = Path.of(folder.getRoot() + "/plugins/CommandBlocker/config.yml");
        // Appends a vip group that grants /fly, indented by two spaces, to the end of the config
        // before the reload command is sent.
        Files.writeString(config, Files.readString(config) + "  vip:\n    commands: [/fly]\n");
        assertEquals("al sees [help, spawn, cblocker, gamemode, fly]\nconsole" + NET + "7Config and tab groups reloaded.\nal" + NET
                + "cThis command does not exist!" + USAGE + USAGE, run("cblocker reload\nchat al /cblocker reload\ncblocker\ncblocker x"));
    }

    @Test
    public void timer() {
        // A permission added with perm is not applied at once: the first /gamemode is still
        // blocked, and it runs only after a later refresh lists cblocker and gamemode.
        assertEquals("al sees [help, spawn]\nal sees [help, spawn]\nal" + NET + "cDiesen Befehl gibt es nicht!\n"
                + "al sees [help, spawn, cblocker, gamemode]\nal runs /gamemode", run("join al commandblocker.default\nwait 1\n"
                + "perm al commandblocker.admin\nwait 3\nchat al /gamemode\nwait 3\nchat al /gamemode"));
    }
}
