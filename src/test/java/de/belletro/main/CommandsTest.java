/*
 * Runs the BelleTro plug-in through console lines passed to type and prints, then checks the chat
 * text it sends and the YAML files it keeps under plugins/BelleTro. Each test joins its own
 * players first, usually Alice as op and Bob without op, and then has them run commands, chat,
 * move or die. Most checks match printed lines, which carry the player's name in brackets and §
 * color codes. Some read config.yml, DeniedWords.yml or money.yml to see what a command saved.
 * Catcher is the one listener, used to see the messages carried by BelleTro.SendMessageEvent.
 */
package de.belletro.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

import standin.Server;

/** The plug-in's enable job, commands and listeners, as players use them. */
class CommandsTest extends ServerTest {
    /**
     * The usage line for /belletro, /belletro help, /denied add with no word and /getitem with no
     * arguments; the [Alice] prefix means it only matches when Alice receives it.
     */
    private static final String HELP = "[Alice] §6or use /getitem itemname name amount || /back || /heal || /denied";
    /**
     * Sent by both /belletro info and /belletro getmysql, so the two tests share it.
     */
    private static final String MYSQL = "It is not Possible to save Things in your MYSQL Datebase,§4[Alpha]";
    /**
     * The reply a player without op gets; /back adds its own hint after it.
     */
    private static final String NOPERM = "§cYou don't have access to this Command";

    @Test
    void enableWritesAndMergesTheConfigAndGreetsOnReload() throws Exception {
        // Deleting config.yml first makes the reload write it again from the defaults, which the
        // next two asserts check at its start and end.
        new File("plugins/BelleTro/config.yml").delete();
        type("reload");
        assertTrue(read("config.yml").startsWith("MessageOfReload: '&a[BelleTro] &fHallo [Player]"));
        assertTrue(read("config.yml").endsWith("StartMoney: true\nStartBudget: 100.0\n"));

        // A partial config keeps its own values on the next reload: the custom greeting is sent
        // with [Player] replaced by Alice, StartMoney stays false, and the missing StartBudget is
        // added back from the defaults.
        write("config.yml", "MessageOfReload: '&eHi [Player]!'\nStartMoney: false\n");
        prints("[Alice] §eHi Alice!", "join Alice", "reload");
        assertTrue(read("config.yml").endsWith("StartMoney: false\nStartBudget: 100.0\n"));
    }

    @Test
    void belletroGivesHelpInfoAndTime() throws Exception {
        // Alice is made op in the same call, and /belletro with no argument gives the same help as
        // /belletro help.
        prints(HELP, "join Alice op", "Alice: /belletro");
        prints(HELP, "Alice: /belletro help");
        prints("[Alice] Author = PluginAuthor\n[Alice] Version = 1.8\n[Alice] " + MYSQL, "Alice: /belletro info");
        // Server.world.getTime() is evaluated before prints runs the command, so this match holds
        // only if handling the command does not advance the world clock.
        prints("[Alice] Ticks = " + Server.world.getTime() + "\n[Alice] 13000 = Nacht\n[Alice] 0 = Tag", "Alice: /belletro time");
    }

    @Test
    void startbudgetIsSavedAndReloadReadsTheFile() throws Exception {
        // off writes StartMoney: false to config.yml at once; on, two lines down, writes it back
        // to true.
        type("join Alice op", "Alice: /belletro startbudget off");
        assertTrue(read("config.yml").contains("StartMoney: false"));
        prints("[Alice] BelleTro StartMoney Enabled", "Alice: /belletro startbudget on");
        assertTrue(read("config.yml").contains("StartMoney: true"));

        // Overwriting the file and then running /belletro reload shows that the setting is read
        // back from disk, so the assert sees false.
        write("config.yml", "StartMoney: false\n");
        prints("[Alice] §a[§aBelleTro]§b Reload Config sucessfully!", "Alice: /belletro reload");
        assertFalse(BelleTro.mi.getConfig().getBoolean("StartMoney"));
        // startbudget without on or off prints nothing at all.
        assertEquals("", type("Alice: /belletro startbudget"));
        // Bob is not op, so neither reload nor startbudget on gets a reply that mentions BelleTro.
        assertFalse(type("join Bob", "Bob: /belletro reload", "Bob: /belletro startbudget on").contains("BelleTro"));
    }

    /**
     * Records the message of each BelleTro.SendMessageEvent it receives, in order of arrival.
     */
    public static class Catcher implements Listener {
        final List<String> messages = new ArrayList<String>();

        @EventHandler
        public void on(BelleTro.SendMessageEvent e) {
            messages.add(e.getMessage());
        }
    }

    @Test
    void getmysqlIsForOpsAndItsEventIsAnswered() throws Exception {
        // Registered before the commands run, so the assert below also shows that /belletro
        // getmysql put nothing into the catcher.
        Catcher catcher = new Catcher();
        Bukkit.getPluginManager().registerEvents(catcher, BelleTro.mi);
        prints("[Alice] " + MYSQL, "join Alice op", "join Bob", "Alice: /belletro getmysql");
        prints("[Bob] " + NOPERM, "Bob: /belletro getmysql");
        // The event is fired directly, not through a command; afterwards the catcher's list must
        // print as [Hi, holla].
        Bukkit.getPluginManager().callEvent(new BelleTro.SendMessageEvent(Bukkit.getPlayer("Bob")));
        assertEquals("[Hi, holla]", catcher.messages.toString());
    }

    @Test
    void tabCompletesBelletro() throws Exception {
        // The expected list fixes the subcommands and also their order; startbudget then completes
        // to on and off.
        prints("[Alice] Tab: [info, time, getmysql, reload, startbudget, spawnmob, help]", "join Alice op", "tab Alice /belletro");
        prints("[Alice] Tab: [on, off]", "tab Alice /belletro startbudget");
    }

    @Test
    void backReturnsOnceToTheDeathLocation() throws Exception {
        // The death spot in the format the server prints: Alice moves to 3 70 4 and dies there.
        String place = "world x=3.0 y=70.0 z=4.0 yaw=0.0 pitch=0.0";
        prints("[Alice] §a/back §cto the DeathLocation", "join Alice op", "move Alice 3 70 4", "die Alice");
        prints("Alice is teleported to " + place + "\n[Alice] §aYou has been Teleportet to your §cDeathLocation\n"
                + "[Alice] §aYour old location §c" + place, "Alice: /back");
        // A second /back finds nothing, so the first one used up the stored death location.
        prints("[Alice] §4No Location found!", "Alice: /back");
        // Bob is not op, so he gets the no-access text followed by the /back hint.
        prints("[Bob] " + NOPERM + " §a/back", "join Bob", "die Bob", "Bob: /back");
    }

    @Test
    void spawnmobSpawnsAboveTheTargetBlock() throws Exception {
        // Alice stands at 3.5 70 4.5, yet the zombie appears at 3.0 70.0 4.0, so the spawn point
        // comes from whole block coordinates rather than from her exact position.
        prints("ZOMBIE spawned at world x=3.0 y=70.0 z=4.0", "join Alice op", "move Alice 3.5 70 4.5", "Alice: /spawnmob zombie");
        prints("WOLF spawned", "Alice: /spawnmob wolf");
        // zombie, wolf and Pig all resolve to upper-case types, so mob names match regardless of
        // case.
        prints("PIG spawned", "Alice: /spawnmob Pig");
        prints("[Alice] §4No Mob found: drache", "Alice: /spawnmob drache");
        assertFalse(type("join Bob", "Bob: /spawnmob zombie").contains("spawned"));
    }

    @Test
    void deniedAddsAndRemovesWords() throws Exception {
        // add stores the word as a YAML list entry, which is why the file is searched for "-
        // mist".
        prints("[Alice] mist wurde gesperrt!", "join Alice op", "Alice: /denied add mist");
        assertTrue(read("DeniedWords.yml").contains("- mist"));
        prints("[Alice] mist wurde entfernt!", "Alice: /denied remove mist");
        assertFalse(read("DeniedWords.yml").contains("mist"));
        // Removing a word that is no longer listed gives its own reply rather than the help.
        prints("[Alice] mist ist nicht in der Liste!", "Alice: /denied remove mist");
        prints(HELP, "Alice: /denied add");
        // Bob is not op, so his add leaves the file without the word.
        type("join Bob", "Bob: /denied add mist");
        assertFalse(read("DeniedWords.yml").contains("mist"));
    }

    @Test
    void chatFilterCancelsKicksAndTellsOps() throws Exception {
        // Before anyone uses a denied word, chat from Bob reaches both players as <Bob> hallo.
        prints("[Alice] <Bob> hallo\n[Bob] <Bob> hallo", "join Alice op", "join Bob", "Alice: /denied add mist", "Bob: hallo");
        // One type call captures the whole chain: the blocked message, the op notice, the kick,
        // the leave and Alice's later removal of the word.
        String printed = type("Bob: so ein mist", "Alice: /denied remove mist");
        assertFalse(printed.contains("<Bob>"));
        // The order is fixed: Bob is warned, Alice as op is told what he wrote, Bob is kicked with
        // his full message and leaves, and only then does Alice's remove reply appear.
        assertTrue(printed.startsWith("[Bob] §4mist §aist nicht erlaubt!\n[Alice] §aBob §fwrite Â§4mist\n"
                + "Bob is kicked: §aDon't use §4so ein mist\nBob left the game\n[Alice] mist"), printed);
    }

    @Test
    void healHealsYourselfOrAnother() throws Exception {
        // /heal sets health and food to 20 before sending the confirmation.
        prints("Alice has health 20.0\nAlice has food 20\n[Alice] §aYou have been Healed", "join Alice op", "join Bob", "Alice: /heal");
        prints("Bob has health 20.0\nBob has food 20\n[Bob] §aYou have been healed by Alice\n[Alice] §aYou have been Healed Bob", "Alice: /heal Bob");
        // Bob gets exactly the no-access line and nothing else, so nothing about him is healed.
        assertEquals("[Bob] " + NOPERM + "\n", type("Bob: /heal"));
        prints("[Alice] §cCarl isn't Online", "Alice: /heal Carl");
        // Running the command from the console instead of a player also gets the no-access text;
        // prints with no lines then only reads what this call printed.
        BelleTro.mi.getCommand("heal").execute(Server.console, "heal", new String[0]);
        prints(NOPERM);
    }

    @Test
    void joinGivesStartBudgetOnlyToNewPlayers() throws Exception {
        // Carla joins for the first time while startbudget is on and then quits, so money.yml
        // records her at the StartBudget of 100.0.
        type("join Alice op", "Alice: /belletro startbudget on", "join Carla", "quit Carla");
        assertTrue(read("money.yml").contains("Carla:\n  Money: 100.0"));
        // Setting her to 7 shows that her second join does not grant the budget again.
        BelleTro.setMoney("Carla", 7);
        // Dora joins after startbudget is off, so money.yml gets no entry for her.
        type("join Carla", "Alice: /belletro startbudget off", "join Dora");
        assertEquals(7.0, BelleTro.getMoney("Carla"));
        assertFalse(read("money.yml").contains("Dora"));
    }

    @Test
    void getitemGivesNamedItems() throws Exception {
        // Items print as count x material:damage named name, so the second argument becomes the
        // display name and the third the count.
        prints("Alice gets 2 x DIAMOND_SWORD:0 named Excalibur", "join Alice op", "join Bob", "Alice: /getitem DIAMOND_SWORD Excalibur 2");
        prints(HELP, "Alice: /getitem");
        // A non-op's /getitem prints nothing at all.
        assertEquals("", type("Bob: /getitem bread Brot 1"));
    }
}
