/*
 * Exercises the RandomTp plugin on a simulated server. Before each test, standard output goes into
 * a buffer, and a new Server in a temporary folder loads and enables the plugin, whose instance
 * the test then fetches. Tests type commands through dispatch and move time forward with tick,
 * which returns everything printed so far, then check the message text and where Steve stands.
 */
package galtemex.randomtp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class RandomTpTest {

    @TempDir Path dir;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    RandomTp plugin;

    @BeforeEach
    void start() throws Exception {
        // Stub senders print their messages, so capturing standard output is how the tests read
        // what the plugin said.
        System.setOut(new PrintStream(out, true, UTF_8));
        server = new Server(dir);
        plugin = JavaPlugin.getPlugin(RandomTp.class);
    }

    String tick(int ticks) {
        while (ticks-- > 0)
            server.tick();
        // Returns the whole buffer since setup, not just what these ticks printed.
        return out.toString(UTF_8);
    }

    String steve() {
        Location l = server.player("Steve").getLocation();
        return "(" + (int) l.getX() + ", " + (int) l.getY() + ", " + (int) l.getZ() + ")\n";
    }

    @Test
    void enable() throws IOException {
        assertNotNull(plugin.getCommand("wild"));
        assertEquals("{teleport-range: 1000, world-name: world}\n", Files.readString(dir.resolve("RandomTp/config.yml")));
        assertEquals(60, plugin.getConfig().getInt("teleport-cooldown"));
    }

    @Test
    void wild() {
        server.dispatch("Steve /wild");
        // Expects each countdown message exactly on a 20-tick boundary: "§e3" is absent after 19
        // ticks and present at tick 20, and so on until "§e0" at tick 80.
        for (int i = 3; i >= 0; i--) {
            assertFalse(tick(19).contains("§e" + i));
            assertTrue(tick(1).contains("in §e" + i + " §7second"));
        }
        // The last printed line must equal Steve's coordinates, which have at most three digits
        // each at Y 65.
        assertTrue(steve().matches("\\(-?\\d{1,3}, 65, -?\\d{1,3}\\)\n") && tick(0).endsWith(steve()));
    }

    @Test
    void console() {
        server.dispatch("/wild");
        assertTrue(tick(0).startsWith("§c(!) You cannot use this command as console") && server.tasks.isEmpty());
    }

    @Test
    void cooldown() {
        server.dispatch("Steve /wild");
        server.dispatch("Steve /wild");
        // Either 59 or 60 is accepted, so the test does not hang on how much time passed between
        // the two calls.
        assertTrue(tick(0).matches("(?s).*for §c§n(59|60)§c second.*"));
        plugin.cooldowns.put("Steve", 0L);
        server.dispatch("Steve /wild");
        // The second call was refused, so only the first and the third scheduled a task.
        assertEquals(2, server.tasks.size());
    }

    @Test
    void waterAndLava() {
        for (String world : new String[] {"ocean", "lava"}) {
            plugin.getConfig().set("world-name", world);
            // Clearing the cooldowns lets the second world's call through.
            plugin.cooldowns.clear();
            server.dispatch("Steve /wild");
            assertTrue(tick(80).endsWith(steve()));
        }
    }
}
