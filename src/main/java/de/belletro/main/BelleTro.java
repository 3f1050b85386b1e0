/*
 * Bukkit plugin entry point that loads config, registers itself as listener, command executor and
 * tab completer, and serves player commands for help, /back, mob spawning, items, healing, chat
 * word bans and config toggles. Shared static state ties the handlers together: Pets maps a player
 * name to a spawned pet that onMove steers and other handlers remove or protect, and oldloc holds
 * death locations that /back consumes. Balances, banned words and saved locations live in YAML
 * files under plugins/, and each write is saved to disk at once. onEnable must set mi before
 * StartUp, because command registration and the static helpers reach the plugin through mi.
 */
package de.belletro.main;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.vagdedes.mysql.database.SQL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftCreature;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public class BelleTro extends JavaPlugin implements Listener, CommandExecutor, TabCompleter {
    /**
     * One pet entity per player name; onMove steers it, onQuit and onDisable remove it from the
     * world, and EntityDamageEvent cancels damage dealt to it.
     */
    private static HashMap<String, Entity> Pets = new HashMap<String, Entity>();
    /**
     * Death location per player name, written by PlayerDeathEvent, read by /back and removed by
     * onTeleport once the teleport event reports that same location.
     */
    private static HashMap<String, Location> oldloc = new HashMap<String, Location>();

    /**
     * Set first thing in onEnable; the static helpers read config, commands and the scheduler
     * through this reference, so they fail if it is still null.
     */
    public static BelleTro mi;


    /**
     * Also assigned in onEnable; getInstance copies mi into it again.
     */
    static BelleTro instance;
    /**
     * Pathfinding speed shared by all pets; createPet and walktoLocation overwrite it, and onMove
     * passes it back into walktoLocation on every move.
     */
    private static double speed;


    private static String version = "1.8";
    private static String Author = "PluginAuthor";
    private static String name = "BelleTro";
    /**
     * Sent to console senders of any command as well as to players who lack a permission.
     */
    private static String noperm = "§cYou don't have access to this Command";

    /**
     * cfg and file stay null until createFile runs, so setLocation, getLocation and
     * saveCfgLocation need that call first.
     */
    private static FileConfiguration cfg;
    private static File file;
    /**
     * Replaced on every SavePlayerlocation call; getPlayerLocation reads whatever file was loaded
     * last.
     */
    private static FileConfiguration cfglocation;
    private static File filelocation;
    private static String messageOfreload;

    private static int x = 0;
    /**
     * Loaded once at class initialisation; every balance is stored under the key
     * "<playername>.Money".
     */
    public static File fileMoney = new File("plugins/BelleTro", "money.yml");
    public static FileConfiguration cfgMoney = YamlConfiguration.loadConfiguration(fileMoney);

    /**
     * Wall-clock time only, with dots as separators, e.g. 14.05.09.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH.mm.ss");
    private static FileConfiguration cfgfile;

    /**
     * Banned words live as a string list under "deniedwords"; the /denied command edits this same
     * in-memory config, so AsyncChat sees an added word on the very next message.
     */
    private static File deniedFile = new File("plugins/BelleTro", "DeniedWords.yml");
    private static FileConfiguration deniedcfg = YamlConfiguration.loadConfiguration(deniedFile);

    @Override
    public void onEnable() {
        // mi must be set before StartUp, because registerCommands and pm.registerEvents pass mi,
        // and before the greeting loop, which reads the config through mi.
        mi = this;
        startMessage();
        instance = this;
        StartUp();
        // Players already online when the plugin enables, e.g. after a server reload, each receive
        // the configured greeting.
        Bukkit.getOnlinePlayers().forEach(current -> sendMessageofReload(current));
    }

    /**
     * Points the shared cfg/file pair at plugins/<name>/locations.yml, loads it and saves it
     * straight away; call it before setLocation or getLocation.
     */
    public static void createFile(String name) {

        file = new File("plugins/" + name + "/locations.yml");
        cfg = YamlConfiguration.loadConfiguration(file);
        saveCfgLocation();
    }

    /**
     * Reads MessageOfReload from the config on each call, puts the player's name in place of
     * [Player] and turns '&' into the '§' formatting prefix, e.g. "&aHi [Player]" for Steve
     * becomes "§aHi Steve". The key must exist, since the string is used without a null check.
     */
    public static void sendMessageofReload(Player p) {
        messageOfreload = mi.getConfig().getString("MessageOfReload");
        messageOfreload = messageOfreload.replace("[Player]", p.getName());
        messageOfreload = messageOfreload.replace('&', '§');
        p.sendMessage(messageOfreload);
    }

    public static void getInstance() {
        instance = mi;
    }

    /**
     * Writes cfg back to file; an IOException is printed and swallowed, so callers carry on as if
     * the save worked.
     */
    public static void saveCfgLocation() {

        try {
            cfg.save(file);


        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    public void startMessage() {

        Bukkit.getConsoleSender().sendMessage("§b==========================================");
        Bukkit.getConsoleSender().sendMessage("§b=                                        =");
        Bukkit.getConsoleSender().sendMessage("§b=         §a[§aBelleTro]§b                     =");
        Bukkit.getConsoleSender().sendMessage("§b=                                        =");
        Bukkit.getConsoleSender().sendMessage("§b=                                        =");

        Bukkit.getConsoleSender().sendMessage("§b==========================================");


    }


    /**
     * Stores world name, coordinates, yaw and pitch under the given name as prefix, then saves;
     * getLocation reads the same six keys back.
     */
    public static void setLocation(String name, Location loc) {
        cfg.set(name + ".world", loc.getWorld().getName());
        cfg.set(name + ".x", loc.getX());
        cfg.set(name + ".y", loc.getY());
        cfg.set(name + ".z", loc.getZ());
        // The yaw key contains a space before ".yaw"; getLocation reads that exact string, so both
        // spots must change together or saved yaw values are lost.
        cfg.set(name + " .yaw", loc.getYaw());
        cfg.set(name + ".pitch", loc.getPitch());

        saveCfgLocation();
        if (!file.exists()) try {
            file.mkdir();
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds a Location from the keys written by setLocation; the world is resolved by its
     * stored name, and missing numeric keys read as 0.0 through getDouble's default.
     */
    public static Location getLocation(String name) {
        World world = Bukkit.getWorld(cfg.getString(name + ".world"));
        double x = cfg.getDouble(name + ".x");
        double y = cfg.getDouble(name + ".y");
        double z = cfg.getDouble(name + ".z");
        Location loc = new Location(world, x, y, z);
        loc.setYaw((float) cfg.getDouble(name + " .yaw"));
        loc.setPitch((float) cfg.getDouble(name + ".pitch"));

        return loc;
    }

    public static void getAllOnlinePlayersInInt(Player p) {
        p.sendMessage("Es sind ");

        p.sendMessage(Bukkit.getOnlinePlayers().size() + " Spieler Online!");

    }

    /**
     * Builds a one-item player head owned by the named player with a green "<name>'s Head!" label
     * and puts it in p's inventory; ItemStackSkull builds the same item but returns it instead.
     */
    public static void getSkull(String name, Player p) {
        // On the legacy skull material the durability value selects the head variant, so the
        // PLAYER ordinal gives a player head rather than a mob skull.
        ItemStack skull = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(name);
        meta.setDisplayName(ChatColor.GREEN + name + "'s Head!");
        skull.setItemMeta(meta);
        p.getInventory().addItem(skull);
    }

    public static ItemStack ItemStackSkull(String name) {
        ItemStack skull = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(name);
        meta.setDisplayName(ChatColor.GREEN + name + "'s Head!");
        skull.setItemMeta(meta);

        return skull;

    }


    public static void SetTime(World world, long time) {
        world.setTime(time);

    }


    /**
     * The arrow is launched by the target player, not by the shooter; the shooter only hears back
     * when the target is offline.
     */
    public static void shootArrow(Player shoot, Player target) {
        if (target.isOnline()) {

            target.launchProjectile(Arrow.class);


        } else {
            shoot.sendMessage(target.getDisplayName() + " i'snt Online");
        }
    }

    /**
     * Unknown names read as 0.0, since getDouble falls back to its default.
     */
    public static Double getMoney(String name) {
        return cfgMoney.getDouble(name + ".Money");
    }

    /**
     * Read, add, write, save: a balance of 50 plus an amount of 20 stores 70; a negative amount
     * lowers the balance.
     */
    public static void addMoney(String name, double amount) {
        double money = cfgMoney.getDouble(name + ".Money");
        money += amount;

        cfgMoney.set(name + ".Money", money);

        try {
            cfgMoney.save(fileMoney);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing stops the balance going below zero: 50 minus 80 stores -30.
     */
    public static void removeMoney(String name, double amount) {
        double money = cfgMoney.getDouble(name + ".Money");
        money -= amount;

        cfgMoney.set(name + ".Money", money);

        try {
            cfgMoney.save(fileMoney);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the balance whatever it was, then saves at once.
     */
    public static void setMoney(String name, double amount) {
        cfgMoney.set(name + ".Money", amount);

        try {
            cfgMoney.save(fileMoney);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when StartMoney is true and the player is new does the balance get set to StartBudget;
     * returning players keep what they have.
     */
    @EventHandler
    public void onJoinMoney(PlayerJoinEvent e) {
        if (mi.getConfig().getBoolean("StartMoney")) {
            if (e.getPlayer().hasPlayedBefore()) {
                return;
            } else {
                double amount = mi.getConfig().getDouble("StartBudget");
                setMoney(e.getPlayer().getName(), amount);

            }
        }
    }

    private static String getDate() {
        return timeFormat.format(new Date());
    }

    public static String showPlayerName(Player p) {
        return p.getDisplayName();
    }

    public static Location playerLocation(Player p) {

        return p.getLocation();
    }

    /**
     * Each command name is tested in turn and several blocks may run for one call; /belletro is
     * handled by three separate blocks, each checking its own arguments and permissions. It always
     * returns true, so Bukkit never prints a command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(noperm);
            return true;
        }
        Player p = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("belletro")) {
            if (args.length == 0) {
                sendHelp(p);
                return true;
            } else if (args[0].equalsIgnoreCase("info") && sender instanceof Player) {


                // info needs no permission.
                getInformation(p);
            }
        }


        // /back works only with no arguments and the backtp permission, and only after a death has
        // been recorded in oldloc.
        if (cmd.getName().equalsIgnoreCase("back")) {


            if (args.length != 0) {
                sendHelp(p);
                return true;
            } else {
                if (oldloc.containsKey(p.getName())) {
                    if (p.hasPermission("backtp")) {
                        Location loc = oldloc.get(p.getName());
                        p.teleport(loc);
                        p.sendMessage("§aYou has been Teleportet to your §cDeathLocation");
                        // The event carries the very Location taken from oldloc, so onTeleport
                        // finds it equal, reports it and removes the entry; a second /back then
                        // answers "No Location found!".
                        Bukkit.getPluginManager().callEvent(new LocationShowEvents(p, loc, p));
                    } else {
                        p.sendMessage(noperm + " " + "§a/" + cmd.getName());
                    }
                } else {
                    p.sendMessage("§4No Location found!");
                }
            }


        }


        // Needs exactly one argument plus the spawnmob permission, otherwise nothing happens;
        // fromName returns null for unknown mob names.
        if (cmd.getName().equalsIgnoreCase("spawnmob")) {
            if (args.length == 0) {
                sendHelp(p);
                return true;
            } else {
                if (p.hasPermission("spawnmob") && args.length == 1) {
                    EntityType type = EntityType.fromName(args[0]);
                    if (type == null) {
                        p.sendMessage("§4No Mob found: " + args[0]);
                        return true;
                    }
                    World world = p.getWorld();
                    // Targets the block the player looks at, up to 100 blocks away, and raises the
                    // spawn point by one so the mob stands on top of it.
                    Block block = p.getTargetBlock(null, 100);
                    Location bl = block.getLocation();
                    bl.setY(block.getLocation().getY() + 1);

                    world.spawnEntity(bl, type);
                }
            }
        }

        if (cmd.getName().equalsIgnoreCase("getitem")) {
            if (args.length == 0) {
                sendHelp(p);
                return true;
            } else {
                // Arguments are material, display name and amount: "/getitem diamond Shiny 5"
                // gives 5 DIAMOND named Shiny. An unknown material makes valueOf throw, and a
                // non-numeric amount makes parseInt throw.
                if (p.hasPermission("getitem") && args.length == 3) {
                    ItemStack item = new ItemStack(Material.valueOf(args[0].toUpperCase()), 1, (short) 0);
                    p.getInventory().addItem(getItem(item, Integer.parseInt(args[2]), args[1]));
                }
            }
        }

        // Both sub-commands need the denied permission and at least two arguments; each change is
        // written to DeniedWords.yml at once.
        if (cmd.getName().equalsIgnoreCase("denied")) {
            if (args.length < 2) {
                sendHelp(p);
                return true;
            }
            if (p.hasPermission("denied") && args[0].equalsIgnoreCase("remove")) {
                List<String> words = deniedcfg.getStringList("deniedwords");
                if (words.contains(args[1])) {
                    // List.remove drops only the first match, so a word added twice has to be
                    // removed twice.
                    words.remove(args[1]);
                    p.sendMessage(args[1] + " wurde entfernt!");

                    deniedcfg.set("deniedwords", words);
                    try {
                        deniedcfg.save(deniedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    p.sendMessage(args[1] + " ist nicht in der Liste!");
                }
            }
            if (p.hasPermission("denied") && args[0].equalsIgnoreCase("add")) {

                List<String> words = deniedcfg.getStringList("deniedwords");

                // add does not check for duplicates, so the same word can be listed more than
                // once.
                words.add(args[1]);
                p.sendMessage(args[1] + " wurde gesperrt!");

                deniedcfg.set("deniedwords", words);
                try {
                    deniedcfg.save(deniedFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }
        // No argument heals the sender and one argument heals a named online player; with more
        // arguments nothing happens.
        if (cmd.getName().equalsIgnoreCase("heal")) {
            if (p.hasPermission("belletro.heal")) {
                if (args.length == 0) {
                    // 20 is used for both health and food level.
                    HealPlayer(p, 20);
                    p.sendMessage("§aYou have been Healed");
                } else if (args.length == 1) {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target == null) {
                        p.sendMessage("§c" + args[0] + " isn't Online");
                        return true;
                    }
                    HealPlayer(target, 20);
                    target.sendMessage("§aYou have been healed by " + p.getDisplayName());
                    p.sendMessage("§aYou have been Healed " + target.getDisplayName());


                }

            } else {
                p.sendMessage(noperm);
            }
        }
        // getmysql needs both the belletro and belletro.mysql permissions; afterwards it fires
        // SendMessageEvent, whose handler fills in the event's message.
        if (cmd.getName().equalsIgnoreCase("belletro")) {
            if (args.length == 0) {
                sendHelp(p);
                return true;
            } else {
                if (p.hasPermission("belletro")) {
                    if (args[0].equalsIgnoreCase("getmysql")) {
                        if (p.hasPermission("belletro.mysql")) {
                            getInformationMYSQL(p);
                            Bukkit.getPluginManager().callEvent(new SendMessageEvent(p));
                        } else {
                            p.sendMessage(noperm);
                        }

                    }
                } else {
                    p.sendMessage(noperm);
                }
                if (p.hasPermission("belletro") && args[0].equalsIgnoreCase("reload")) {

                    // Re-reads config.yml from disk, so edits made by hand take effect without
                    // restarting.
                    reloadConfig();
                    p.sendMessage("§a[§aBelleTro]§b Reload Config sucessfully!");
                }
                if (args[0].equalsIgnoreCase("help")) {
                    sendHelp(p);

                }
                // Writes StartMoney to the config and saves it; onJoinMoney reads that flag on the
                // next first join.
                if (p.hasPermission("belletro") && args[0].equalsIgnoreCase("startbudget") && args.length > 1) {
                    if (args[1].equalsIgnoreCase("on")) {
                        mi.getConfig().set("StartMoney", true);
                        mi.saveConfig();
                        p.sendMessage(name + " StartMoney Enabled");

                    } else if (args[1].equalsIgnoreCase("off")) {
                        mi.getConfig().set("StartMoney", false);
                        mi.saveConfig();
                        p.sendMessage(name + " StartMoney Disabled");
                    }
                }
            }
        }
        // time prints the world's tick count, then the wall-clock time from getDate.
        if (cmd.getName().equalsIgnoreCase("belletro")) {
            if (args.length == 0) {
                sendHelp(p);
                return true;

            } else {
                if (p.hasPermission("belletro")) {
                    if (args[0].equalsIgnoreCase("time")) {
                        p.sendMessage("Ticks = " + p.getWorld().getTime());
                        p.sendMessage("13000 = Nacht");
                        p.sendMessage("0 = Tag");
                        p.sendMessage(getDate());

                    }

                } else {
                    p.sendMessage(noperm);
                }
            }
        }
        return true;
    }

    /**
     * For /belletro, the first argument gets the full sub-command list; any later argument after
     * startbudget gets on or off. Returning null lets Bukkit fall back to its default completion
     * of online player names.
     */
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {


        ArrayList<String> subcommands = new ArrayList<String>();
        subcommands.add("info");
        subcommands.add("time");
        subcommands.add("getmysql");
        subcommands.add("reload");
        subcommands.add("startbudget");
        subcommands.add("spawnmob");
        subcommands.add("help");


        if (command.getName().equalsIgnoreCase("belletro")) {
            if (args.length == 1) {
                return subcommands;
            } else if (args[0].equalsIgnoreCase("startbudget")) {
                ArrayList<String> onOff = new ArrayList<String>();
                onOff.add("on");
                onOff.add("off");
                return onOff;
            }
        }


        return null;
    }

    private static void sendHelp(Player p) {


        p.sendMessage("§6Please use  /belletro time || /belletro getmysql");
        p.sendMessage("§6or use /belletro startbudget || /belletro info ");
        p.sendMessage("§6or use /belletro help || /belletro reload");
        p.sendMessage("§6or use /getitem itemname name amount || /back || /heal || /denied");
    }

    public static void getInformation(Player p) {
        p.sendMessage("Plugin Name = " + name);
        p.sendMessage("Author = " + Author);
        p.sendMessage("Version = " + version);
        p.sendMessage("It is not Possible to save Things in your MYSQL Datebase,§4[Alpha]");

    }


    public static void setOP(Player p) {
        p.setOp(true);
    }

    /**
     * For each online player, reads the balance as an int (12.7 becomes 12), makes sure table
     * MoneyInGame with one TEXT column exists, and inserts a single text value such as "Steve
     * ,12". Each call issues one insert per online player.
     */
    public static void saveMoneyInMYSQL() {
        for (Player p : Bukkit.getOnlinePlayers()) {

            String name = p.getName();
            int money = cfgMoney.getInt(name + ".Money");


            if (!SQL.tableExists("MoneyInGame")) {

                SQL.createTable("MoneyInGame", "MoneyInINT TEXT");
                SQL.insertData("MoneyInINT", "'" + name + " ," + money + "'", "MoneyInGame");
            } else {
                SQL.createTable("MoneyInGame", "MoneyInINT TEXT");
                SQL.insertData("MoneyInINT", "'" + name + " ," + money + "'", "MoneyInGame");
            }
        }


    }

    /**
     * Each name is put in front of the string built so far and there is no separator, so players A
     * then B give "BA".
     */
    public static String PlayerNames() {
        String names = "";
        for (Player all : Bukkit.getOnlinePlayers()) {
            names = all.getDisplayName() + names;

        }
        return names;
    }

    /**
     * Reloads plugins/<folder>/playerlocations.yml from disk on each call, writes the player's six
     * location keys using the same layout as setLocation, and saves.
     */
    public static void SavePlayerlocation(String pluginfoldername, Player player, Location loc) {
        filelocation = new File("plugins/" + pluginfoldername, "playerlocations.yml");
        cfglocation = YamlConfiguration.loadConfiguration(filelocation);
        cfglocation.set(player.getName() + ".world", loc.getWorld().getName());
        cfglocation.set(player.getName() + ".x", loc.getX());
        cfglocation.set(player.getName() + ".y", loc.getY());
        cfglocation.set(player.getName() + ".z", loc.getZ());
        cfglocation.set(player.getName() + " .yaw", loc.getYaw());
        cfglocation.set(player.getName() + ".pitch", loc.getPitch());

        saveCfgLocationplayer();
    }

    private static void saveCfgLocationplayer() {
        try {
            cfglocation.save(filelocation);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from cfglocation as last loaded by SavePlayerlocation, so that method must have run
     * earlier in this session.
     */
    public static Location getPlayerLocation(Player player) {
        World world = Bukkit.getWorld(cfglocation.getString(player.getName() + ".world"));
        double x = cfglocation.getDouble(player.getName() + ".x");
        double y = cfglocation.getDouble(player.getName() + ".y");
        double z = cfglocation.getDouble(player.getName() + ".z");
        Location loc = new Location(world, x, y, z);
        loc.setYaw((float) cfglocation.getDouble(player.getName() + " .yaw"));
        loc.setPitch((float) cfglocation.getDouble(player.getName() + ".pitch"));

        return loc;
    }

    private static File filefile;

    /**
     * Loads datei.yml, stores the string under the given key and saves it to disk.
     */
    private static void inDateiSchreiben(String nameintheFile, String what) {
        filefile = new File("plugins/BelleTro", "datei.yml");
        cfgfile = YamlConfiguration.loadConfiguration(filefile);
        cfgfile.set(nameintheFile, what);
        saveCfgfile();

        try {
            cfgfile.save(filefile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs cfgfile and filefile, which inDateiSchreiben sets.
     */
    public static void saveCfgfile() {
        try {
            cfgfile.save(filefile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void giveDateinChat(Player p) {
        if (p.isOnline()) {
            p.sendMessage("Date = " + getDate());
        }

    }

    /**
     * Removes the leaving player's pet both from the map and from the world.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {

        Player player = e.getPlayer();
        if (Pets.containsKey(player.getName())) {
            Pets.remove(player.getName()).remove();
        }
    }

    /**
     * Every move event sends the player's pet to a spot next to them; the cast means each pet must
     * be a Creature.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (Pets.containsKey(e.getPlayer().getName())) {
            Pet.walktoLocation((Creature) Pets.get(e.getPlayer().getName()), e.getPlayer(), speed);
        }

    }

    public void onDisable() {


        // Despawns every pet; the map itself keeps its entries.
        for (String name : Pets.keySet()) {
            Pets.get(name).remove();
        }


    }

    /**
     * Damage from any entity to a registered pet is cancelled; containsValue scans all pets on
     * each hit.
     */
    @EventHandler
    public void EntityDamageEvent(EntityDamageByEntityEvent e) {
        Entity entity = e.getEntity();
        if (Pets.containsValue(entity)) {
            e.setCancelled(true);

        }

    }


    /**
     * The loc argument is replaced at once, so the player's current location is stored whatever
     * the caller passes.
     */
    public static void getOldlocation(Player p, Location loc) {
        loc = p.getLocation();
        oldloc.put(p.getName(), loc);
    }

    @EventHandler
    public void PlayerDeathEvent(PlayerDeathEvent e) {
        // Records where the player died so /back can return them there.
        Player p = e.getEntity();
        getOldlocation(p, p.getLocation());
        oldloc.put(p.getName(), p.getLocation());
        p.sendMessage("§a/back §cto the DeathLocation");
    }

    @EventHandler
    public void onTeleport(LocationShowEvents e) {
        // The entry is cleared only when the event's location equals the stored one, as it does
        // when /back fires the event.
        Location loc = oldloc.get(e.getPlayer().getName());
        if (e.getLoc().equals(loc)) {
            Player p = e.getPlayer();
            p.sendMessage("§aYour old location §c" + loc.toString());
            oldloc.remove(p.getName());
        }
    }


    /**
     * Matching is a case-sensitive substring test, so the banned word "bad" also matches "badge".
     * Each listed word found cancels the message, warns the sender, schedules a kick and tells
     * every online operator; a message with two banned words runs this twice.
     */
    @EventHandler
    public void AsyncChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String msg = e.getMessage();
        List<String> words = deniedcfg.getStringList("deniedwords");


        for (String word : words) {
            if (msg.contains(word)) {
                e.setCancelled(true);
                p.sendMessage("§4" + word + " §aist nicht erlaubt!");
                // This handler runs off the main thread, so the kick is handed to the scheduler
                // and runs on the main thread on a later tick.
                Bukkit.getScheduler().runTask(mi, new Runnable() {
                    @Override
                    public void run() {
                        p.kickPlayer("§aDon't use §4" + msg);
                    }
                });

                for (Player op : Bukkit.getOnlinePlayers()) {
                    if (op.isOp()) {
                        op.sendMessage("§a" + p.getName() + " §fwrite Â§4" + word);
                    }
                }
            }

        }


    }


    /**
     * Each command must be declared in the plugin's plugin.yml, otherwise getCommand returns null
     * here; only belletro gets the tab completer.
     */
    private static void registerCommands() {
        mi.getCommand("belletro").setExecutor(mi);
        mi.getCommand("back").setExecutor(mi);
        mi.getCommand("spawnmob").setExecutor(mi);
        mi.getCommand("denied").setExecutor(mi);
        mi.getCommand("getitem").setExecutor(mi);
        mi.getCommand("heal").setExecutor(mi);
        mi.getCommand("getmysql").setExecutor(mi);

        mi.getCommand("belletro").setTabCompleter(mi);
    }

    /**
     * Config is loaded and updated before listeners and commands are registered, so handlers never
     * run against an unloaded config.
     */
    private void StartUp() {
        ConfigStartup();
        Bukkit.getConsoleSender().sendMessage("§a[§aBelleTro]§4 Fehler meldungen sind zu uebersehen, Plugin in Alpha!");

        final PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(mi, mi);

        registerCommands();

        Bukkit.getConsoleSender().sendMessage("§a[§aBelleTro]§f wurde geladen");
    }

    public static void ShowOpPlayer(Player p) {
        if (p.isOp()) {
            p.sendMessage("§aYou are Operator");
        } else {
            p.sendMessage("§aYou are not Op");
        }
    }


    /**
     * Runs Config.loadConfig and then Config.updateConfig, in that order.
     */
    private static void ConfigStartup() {
        Config.loadConfig();
        Config.updateConfig();

    }

    /**
     * Changes the passed stack in place and returns that same object.
     */
    public static ItemStack getItem(ItemStack item, int itemamount, String displayname) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayname);
        item.setAmount(itemamount);
        item.setItemMeta(meta);


        return item;
    }


    /**
     * The one amount sets both health and food level.
     */
    public static void HealPlayer(Player player, int amount) {
        player.setHealth(amount);
        player.setFoodLevel(amount);


    }

    public static void getInformationMYSQL(Player p) {

        p.sendMessage("It is not Possible to save Things in your MYSQL Datebase,§4[Alpha]");

    }

    /**
     * Operators get the message "Hi" on the event, everyone else "holla".
     */
    @EventHandler
    public void sendMessagePlayer(SendMessageEvent e) {


        Player p = e.getPlayer();
        if (p.isOp()) {
            e.setMessage("Hi");
        } else {
            e.setMessage("holla");
        }


    }


    /**
     * Translates '&' colour codes in the display name, sets the lore and the unbreakable flag, and
     * changes the passed stack in place.
     */
    public static ItemStack CreateItem(ItemStack item, String displayname, List<String> itemlore, boolean unbreakable) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayname));
        meta.setLore(itemlore);
        meta.setUnbreakable(unbreakable);
        item.setItemMeta(meta);
        return item;
    }


    /**
     * Custom event that /back fires with the player and the destination; Bukkit requires both a
     * static getHandlerList and getHandlers returning the same list.
     */
    public static class LocationShowEvents extends Event {


        private static HandlerList handlers = new HandlerList();


        Player player;
        Location loc;
        Entity entity;

        public Location getLoc() {
            return loc;
        }

        public LocationShowEvents(Player player, Location loc, Entity entity) {
            this.entity = entity;

            this.loc = loc;
            this.player = player;

        }

        public void setLoc(Location loc) {
            this.loc = loc;
        }

        public void setPlayer(Player player) {
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }


        public static HandlerList getHandlerList() {
            return handlers;
        }


        public HandlerList getHandlers() {
            return handlers;
        }

        public static void setHandlers(HandlerList handlers) {
            LocationShowEvents.handlers = handlers;
        }


    }

    /**
     * Static helpers that create, move and remove the pets held in the outer Pets map.
     */
    public static class Pet {
        public static void RemovePet(Player player) {

            if (Pets.containsKey(player.getName())) {
                Pets.remove(player.getName()).remove();
            }

        }


        /**
         * Spawns the pet at the player's feet with a visible name and registers it; the speed
         * becomes the shared value that onMove uses for every pet.
         */
        public static void createPet(Player player, EntityType type, String name, double speed) {
            Entity entity = player.getWorld().spawnEntity(player.getLocation(), type);
            entity.setCustomName(name);
            entity.setCustomNameVisible(true);
            Pets.put(player.getName(), entity);

            BelleTro.speed = speed;


        }


        /**
         * Picks one of six spots one block beside the player; case 3, for example, subtracts 1
         * from both x and z.
         */
        public static void walktoLocation(Creature creature, Player player, double speed) {
            Location location = player.getLocation();
            BelleTro.speed = speed;

            Random rnd = new Random();
            int zufall = rnd.nextInt(6);
            switch (zufall) {

                case 0:
                    location.add(1, 0, 1);
                    break;
                case 1:
                    location.add(0, 0, 1);
                    break;
                case 2:
                    location.add(1, 0, 0);
                    break;
                case 3:
                    location.subtract(1, 0, 1);
                    break;
                case 4:
                    location.subtract(0, 0, 1);
                    break;
                case 5:
                    location.subtract(1, 0, 0);
                    break;

                default:
                    break;
            }


            // 100 is a squared distance, i.e. 10 blocks: a pet 12 blocks away (144) is teleported,
            // but only while the player is on the ground, while a pet 5 blocks away (25) pathfinds
            // there at the given speed.
            if (location.distanceSquared(creature.getLocation()) > 100) {
                if (!player.isOnGround()) {
                    return;
                }
                creature.teleport(location);
            } else {
                ((CraftCreature) creature).getHandle().getNavigation().a(location.getX(), location.getY(), location.getZ(), speed);
            }

        }
    }

    /**
     * Custom event fired by /belletro getmysql; listeners such as sendMessagePlayer read the
     * player and set the message.
     */
    public static class SendMessageEvent extends Event {

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
        // This part is needed for every custom event


        private static HandlerList handlers = new HandlerList();


        private Player player;
        private String message;

        public SendMessageEvent(Player player) {


            this.player = player;

        }


        public static HandlerList getHandlerList() {
            return handlers;
        }


        public HandlerList getHandlers() {
            return handlers;
        }

        public static void setHandlers(HandlerList handlers) {
            SendMessageEvent.handlers = handlers;
        }


        public void setPlayer(Player player) {
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }

    }
}
