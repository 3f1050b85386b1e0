/*
 * Gives each test its own run of the plug-in on Server. Before a test it deletes players.txt,
 * sends Server's output into an in-memory buffer and starts the server; after the test it stops
 * it. type feeds console lines to Server.handle, then returns and clears everything printed since
 * the previous call, so each check sees only its own lines' output. prints, read and write build
 * on that buffer and on the plugins/BelleTro folder.
 */
package de.belletro.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Server;

/** The plug-in on the stand-in server, before any player has joined. */
abstract class ServerTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void startServer() throws Exception {
        new File("players.txt").delete();
        Server.out = new PrintStream(out, true, "UTF-8");
        Server.start();
    }

    @AfterEach
    void stopServer() {
        Server.stop();
    }

    /** Types the lines on the console; returns what was printed since the last call. */
    String type(String... lines) throws Exception {
        for (String line : lines) {
            Server.handle(line);
        }
        String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    void prints(String text, String... lines) throws Exception {
        String printed = type(lines);
        // Passes when the text appears anywhere in the output, not only when the output equals it;
        // on failure the whole output is shown.
        assertTrue(printed.contains(text), printed);
    }

    static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get("plugins/BelleTro", file)), StandardCharsets.UTF_8);
    }

    static void write(String file, String text) throws IOException {
        Files.write(Paths.get("plugins/BelleTro", file), text.getBytes(StandardCharsets.UTF_8));
    }
}
