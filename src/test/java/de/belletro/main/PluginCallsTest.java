/*
 * Calls BelleTro's static helpers directly, as another plug-in would, and checks the printed
 * output, the saved YAML files and the returned objects. Pets made through BelleTro.Pet are
 * followed through Server.entities and the lines printed as their owners move or quit, or as the
 * server reloads. hitIsCancelled fires a damage event by hand, so a test can ask whether the
 * plug-in cancelled it. The other tests cover money in money.yml, stored locations, built items,
 * and player actions such as healing, op status and arrows.
 */
package de.belletro.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Server;

/** BelleTro's calls for other plug-ins, called as another plug-in would. */
class PluginCallsTest extends ServerTest {
    /**
     * Builds a damage event for the entity, passes it through the plugin manager to the registered
     * listeners and reports whether any of them cancelled it.
     */
    private static boolean hitIsCancelled(Entity entity) {
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(entity);
        Bukkit.getPluginManager().callEvent(hit);
        return hit.isCancelled();
    }

    @Test
    void petFollowsItsOwnerAndTakesNoDamage() throws Exception {
        type("join Petra");
        BelleTro.Pet.createPet(Bukkit.getPlayer("Petra"), EntityType.WOLF, "Rex", 1.2);
        // The pet is taken as the first entity spawned in this test.
        Entity rex = Server.entities.get(0);
        prints("WOLF spawned at world x=0.0 y=64.0 z=0.0 yaw=0.0 pitch=0.0\nWOLF Rex shows its name");
        // A short move makes the pet walk, through its navigation, at the 1.2 speed given to
        // createPet.
        prints("WOLF Rex walks at speed 1.2 to", "move Petra 5 64 0");
        // A squared distance of at most 2 means the pet ends within about 1.41 blocks of its
        // owner's new spot.
        assertTrue(rex.getLocation().distanceSquared(new Location(Server.world, 5, 64, 0)) <= 2);
        // Moving to y 64.5 prints no pet line at all, while the same spot at y 64 teleports the
        // pet.
        assertFalse(type("move Petra 30 64.5 0").contains("WOLF Rex"));
        prints("WOLF Rex is teleported to", "move Petra 30 64 0");
        // The pet is protected from damage, but its owner is not.
        assertTrue(hitIsCancelled(rex));
        assertFalse(hitIsCancelled(Bukkit.getPlayer("Petra")));
    }

    @Test
    void petIsRemovedOnQuitRemovePetAndDisable() throws Exception {
        type("join Quinn", "join Rita", "join Sven");
        for (String owner : new String[] {"Quinn", "Rita", "Sven"}) {
            // Each pig is named after its owner, so the removal lines show which pet went.
            BelleTro.Pet.createPet(Bukkit.getPlayer(owner), EntityType.PIG, owner, 1);
        }
        prints("PIG Quinn is removed", "quit Quinn");
        BelleTro.Pet.RemovePet(Bukkit.getPlayer("Rita"));
        prints("PIG Rita is removed");
        // The reload line removes the last remaining pet and leaves Server.entities empty.
        prints("PIG Sven is removed", "reload");
        assertTrue(Server.entities.isEmpty());
    }

    @Test
    void moneyIsKeptInMoneyYml() {
        // Every step is read back from money.yml, so each helper saves at once: 50 + 25.5 = 75.5,
        // then 75.5 - 10 = 65.5.
        BelleTro.setMoney("Mia", 50);
        BelleTro.addMoney("Mia", 25.5);
        assertEquals(75.5, onDisk("Mia"));
        BelleTro.removeMoney("Mia", 10);
        assertEquals(65.5, onDisk("Mia"));
        assertEquals(65.5, BelleTro.getMoney("Mia"));
    }

    /**
     * Loads the file anew instead of asking the plug-in, so it sees only what was saved to disk.
     */
    private static double onDisk(String name) {
        return YamlConfiguration.loadConfiguration(new File("plugins/BelleTro/money.yml")).getDouble(name + ".Money");
    }

    @Test
    void locationsAreStoredAndReadBack() throws Exception {
        Location at = new Location(Bukkit.getWorld("world"), 1.5, 70, -3);
        at.setYaw(90);
        at.setPitch(45);
        // createFile runs both before and after setLocation, and the stored location, with its yaw
        // and pitch, must survive the second call.
        BelleTro.createFile("Other");
        BelleTro.setLocation("home", at);
        BelleTro.createFile("Other");
        assertEquals(at, BelleTro.getLocation("home"));

        type("join Alice");
        BelleTro.SavePlayerlocation("BelleTro", Bukkit.getPlayer("Alice"), at);
        assertEquals(at, BelleTro.getPlayerLocation(Bukkit.getPlayer("Alice")));
        BelleTro.setMoney("Alice", 1);
        // The player location is stored with the world's name under a world key.
        assertTrue(read("playerlocations.yml").contains("world: world"));
    }

    @Test
    void itemsAreMadeAndGiven() throws Exception {
        // Damage 3 matches the PLAYER ordinal in SkullType; the owner and the colored name follow.
        String skull = "1 x LEGACY_SKULL_ITEM:3 owned by Bob named §aBob's Head!";
        type("join Alice");
        BelleTro.getSkull("Bob", Bukkit.getPlayer("Alice"));
        prints("Alice gets " + skull);
        assertEquals(skull, BelleTro.ItemStackSkull("Bob").toString());
        // & codes in the name become § codes, and the final true makes the item unbreakable.
        ItemStack bow = BelleTro.CreateItem(new ItemStack(Material.BOW, 1, (short) 0), "&6Bogen", Arrays.asList("alt"), true);
        assertEquals("1 x BOW:0 named §6Bogen lore [alt] unbreakable", bow.toString());
        // getItem gives count 3 and the name Pfeil while the lore and the unbreakable flag stay.
        assertEquals("3 x BOW:0 named Pfeil lore [alt] unbreakable", BelleTro.getItem(bow, 3, "Pfeil").toString());
    }

    @Test
    void playerCallsActOnThePlayers() throws Exception {
        type("join Alice op", "join Bob");
        Player alice = Bukkit.getPlayer("Alice");
        Player bob = Bukkit.getPlayer("Bob");
        BelleTro.shootArrow(alice, bob);
        BelleTro.SetTime(Server.world, 13000);
        BelleTro.ShowOpPlayer(bob);
        BelleTro.setOP(bob);
        BelleTro.ShowOpPlayer(bob);
        BelleTro.HealPlayer(bob, 10);
        BelleTro.getAllOnlinePlayersInInt(alice);
        BelleTro.giveDateinChat(alice);
        // The calls above print in call order: the arrow, the time change, Bob's op state before
        // and after setOP, and a heal to 10 that sets both health and food to 10.
        prints("Bob shoots an arrow\nworld time is 13000\n[Bob] §aYou are not Op\n[Bob] §aYou are Operator\n"
                + "Bob has health 10.0\nBob has food 10\n[Alice] Es sind \n[Alice] 2 Spieler Online!\n[Alice] Date = ");
        // Names are joined with no separator, Bob before Alice here.
        assertEquals("BobAlice", BelleTro.PlayerNames());

        type("quit Bob");
        // With Bob gone, shooting at him tells Alice that he is not online.
        BelleTro.shootArrow(alice, bob);
        // After getOldlocation with null, the later /back takes Alice from 9 64 9 back to 0 64 0.
        BelleTro.getOldlocation(alice, null);
        prints("[Alice] Bob i'snt Online\nAlice walks to world x=9.0", "move Alice 9 64 9", "Alice: /back");
        assertEquals(new Location(Server.world, 0, 64, 0), alice.getLocation());
    }
}
