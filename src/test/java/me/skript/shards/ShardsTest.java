/*
 * Drives the whole plugin through Console on an empty server folder per test, then checks what
 * reached the captured standard output and what the balance files hold on disk. A test either
 * calls run, which stops the console before reading the output, or start, which leaves it running
 * so the test can act on live objects and must call Console.stop itself. Balances are checked with
 * stored, which reads the saved YAML rather than memory, so it reflects only the last save, such
 * as one made on quit, on stop, by the autosave or by setShards.
 */
package me.skript.shards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Runs the plugin's jobs through the stand-in console, on a fresh server folder.
 */
class ShardsTest {

    /**
     * JUnit makes a new empty folder for each test, so no file or balance carries over between
     * tests; only the restart test reuses it within one test.
     */
    @TempDir
    File server;
    private final PrintStream stdout = System.out;
    /**
     * Collects everything printed during the test and is never cleared, so counts cover the whole
     * test, including what is printed while stopping.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void capture() {
        // Autoflush makes each println reach the buffer at once, so the output is complete when
        // the test reads it.
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void restore() {
        // Runs even when a test fails, so later tests and the runner print normally.
        System.setOut(stdout);
    }

    /** Starts the console and runs the lines, leaving it running. */
    private void start(String... lines) throws Exception {
        Console.start(server);
        for (String line : lines) Console.run(line);
    }

    /** Starts the console, runs the lines, stops it, and returns all that the test has printed. */
    private String run(String... lines) throws Exception {
        start(lines);
        // Stopping before reading means whatever is printed while the console stops is also in the
        // returned text.
        Console.stop();
        return out.toString();
    }

    private File data(String path) {
        // Paths are relative to plugins/Shards inside the server folder; data("") is that folder
        // itself.
        return new File(server, "plugins/Shards/" + path);
    }

    private double stored(String name) {
        // Server.getPlayer returns a player who has quit as well, so this works after quit; it
        // reads Balance from that UUID's file on disk, not the balance in memory.
        return YamlConfiguration.loadConfiguration(data("playerdata/" + Bukkit.getServer().getPlayer(name).getUniqueId() + ".yml")).getDouble("Balance");
    }

    private static int count(String text, String part) {
        // The part is a regular expression and the limit -1 keeps trailing empty pieces, so a
        // match at the very end still counts: "a,b," split on "," gives three pieces, two matches.
        return text.split(part, -1).length - 1;
    }

    @Test
    void enableWritesTheFilesAndRegistersCommandsAndExpansion() throws Exception {
        // From the console, shard is refused as players only, and ashard with no arguments answers
        // with its usage lines.
        String printed = run("shard", "ashard");
        for (String file : List.of("config.yml", "shop.yml", "lang.yml", "categories/example.yml")) assertTrue(data(file).isFile(), file);
        List<String> materials = Files.readAllLines(data("materials.txt").toPath());
        List<String> sounds = Files.readAllLines(data("sounds.txt").toPath());
        // The first line of each list is the server's version string followed by what the list
        // holds.
        assertEquals(Bukkit.getVersion() + " Materials", materials.get(0));
        assertTrue(materials.contains("DIAMOND"));
        assertEquals(Bukkit.getVersion() + " Sounds", sounds.get(0));
        assertTrue(sounds.contains("BLOCK_CHEST_OPEN"));
        assertTrue(printed.contains("[Shards] §cLoaded §e§lexample.yml §csuccessfully"));
        assertTrue(printed.contains("[PlaceholderAPI] Successfully registered expansion: shards"));
        assertTrue(printed.contains("[Console] Only players can use this command."));
        assertTrue(printed.contains("[Console] §d/ashard reload"));
    }

    @Test
    void balanceIsLoadedOnJoinSavedOnQuitAndKeptAcrossARestart() throws Exception {
        start("join Steve");
        Player steve = Bukkit.getPlayerExact("Steve");
        // A player with no saved file starts at 0.
        assertEquals(0, ShardAPI.getInstance().getShards(steve));
        // Set in memory only; the quit that follows is what writes 4.5 to the file.
        ShardPlugin.getInstance().getPlayerDataManager().getPlayerData(steve).setBalance(4.5);
        Console.run("quit Steve");
        assertEquals(4.5, stored("Steve"));
        Console.run("join Steve");
        // The same steve object still works after quit and join because the data is found by the
        // player's UUID.
        ShardPlugin.getInstance().getPlayerDataManager().getPlayerData(steve).setBalance(7.5);
        // No quit follows, so only the save made on stop can put 7.5 in the file.
        Console.stop();
        assertEquals(7.5, stored("Steve"));

        // The restart reuses this test's folder, so 7.5 can only come from the file written by the
        // stop.
        start("join Steve");
        assertEquals(7.5, ShardAPI.getInstance().getShards(Bukkit.getPlayerExact("Steve")));
        Console.stop();
    }

    @Test
    void autosaveSavesOnlinePlayersOnThePeriodOfConfig() throws Exception {
        // The folder and config.yml are written before start, so the plugin finds this config in
        // place and reads a period of 1.
        data("").mkdirs();
        Files.writeString(data("config.yml").toPath(), "AutoSave:\n  Period: 1\n");
        start("join Steve");
        // The server runs each scheduled task while holding this same lock, so taking it here
        // keeps the change from interleaving with a save in progress.
        synchronized (Bukkit.getServer()) {
            ShardPlugin.getInstance().getPlayerDataManager().getPlayerData(Bukkit.getPlayerExact("Steve")).setBalance(3);
        }
        // A period of 1 becomes 1 * 20 = 20 ticks, and the server's timer counts 50 ms a tick, so
        // the first save comes after 1000 ms; 1500 ms leaves room for it.
        Thread.sleep(1500);
        // Checked before stop, so only the autosave can have written the 3.
        assertEquals(3, stored("Steve"));
        Console.stop();
    }

    @Test
    void shardOpensTheCategoriesMenuOnlyForAPlayerWithShardUse() throws Exception {
        // The permission is taken away between the two /shard lines, so the second is refused; the
        // last line, from the console, hits the player-only check.
        String printed = run("join Steve", "Steve /shard", "perm Steve shard.use false", "Steve /shard", "shard");
        assertTrue(printed.contains(String.join(System.lineSeparator(),
                "[Steve] hears BLOCK_CHEST_OPEN",
                "[Steve] sees menu §5§lShards Shop of 27 slots",
                "  slot 0: BLACK_STAINED_GLASS_PANE null []",
                "  slot 8: BLACK_STAINED_GLASS_PANE null []",
                "  slot 13: DIAMOND_SWORD §bExample [§7Click to browse.]",
                "  slot 18: BLACK_STAINED_GLASS_PANE null []",
                "  slot 26: BLACK_STAINED_GLASS_PANE null []",
                "[Steve] §aOpened the shards shop.",
                "[Steve] §cYou do not have permission to do that.",
                "[Console] Only players can use this command.")));
    }

    @Test
    void categoryIconOpensItsShopAndFillerDeniesTheClick() throws Exception {
        // Slot 13 holds the category icon of the default files, and slot 8 is a filler pane of the
        // shop that click opens.
        String printed = run("join Steve", "ashard set Steve 12", "Steve /shard", "Steve click 13", "Steve click 8");
        // The lore reads 12.0 because the balance is a double.
        assertTrue(printed.contains(String.join(System.lineSeparator(),
                "[Steve] hears BLOCK_CHEST_OPEN",
                "[Steve] sees menu §bExample §5Shop of 27 slots",
                "  slot 0: GRAY_STAINED_GLASS_PANE null []",
                "  slot 8: GRAY_STAINED_GLASS_PANE null []",
                "  slot 11: DIAMOND §bDiamond [§7Price: §d10 shards, §7You have: §d12.0]",
                "  slot 15: GOLDEN_APPLE §6Golden Apple [§7Price: §d5 shards]",
                "  slot 18: GRAY_STAINED_GLASS_PANE null []",
                "  slot 26: GRAY_STAINED_GLASS_PANE null []",
                "[Steve] hears UI_BUTTON_CLICK",
                "[Steve] click denied")));
    }

    @Test
    void purchaseTakesThePriceKeepingTheFractionAndRunsTheCommands() throws Exception {
        // Steve goes 16 + 0.5 from Alex = 16.5, less 10 for the diamond = 6.5, less 5 for the
        // apple = 1.5, and the second apple, priced 5, is refused.
        String printed = run("join Steve", "join Alex", "ashard set Steve 16", "ashard set Alex 1", "Alex /shard pay Steve 0.5",
                "Steve /shard", "Steve click 13", "Steve click 11", "Steve click 15", "Steve click 15");
        assertEquals(1.5, stored("Steve"));
        // The server runs only plugin.yml commands and prints Unknown command for any other, so
        // these lines show each purchase dispatched its give command with the buyer's name filled
        // in.
        assertTrue(printed.contains(String.join(System.lineSeparator(),
                "Unknown command: give Steve diamond 1",
                "[Steve] §aYou bought §bDiamond §afor §d10 §ashards.",
                "Unknown command: give Steve golden_apple 1",
                "[Steve] §cYou do not have enough shards.",
                "[Steve] hears BLOCK_ANVIL_LAND")));
        // The split is case-sensitive, so the GOLDEN_APPLE of the menu listing is not counted and
        // the total shows only one give command ran.
        assertEquals(1, count(printed, "golden_apple"));
    }

    @Test
    void balanceCommandTellsTheBalance() throws Exception {
        // Balances print as doubles, so 7 reads 7.0.
        assertTrue(run("join Steve", "ashard set Steve 7", "Steve /shard balance").contains("[Steve] §aYou have §d7.0 §ashards."));
    }

    @Test
    void payMovesTheAmountAndTellsBothPlayers() throws Exception {
        String printed = run("join Steve", "join Alex", "ashard set Steve 10", "Steve /shard pay Alex 2.5");
        // 10 - 2.5 leaves Steve 7.5, and Alex goes from 0 to 2.5.
        assertEquals(7.5, stored("Steve"));
        assertEquals(2.5, stored("Alex"));
        assertTrue(printed.contains("[Steve] §aYou paid §eAlex §d2.5 §ashards."));
        assertTrue(printed.contains("[Alex] §aYou received §d2.5 §ashards from §eSteve."));
    }

    @Test
    void payRefusalsLeaveBothBalancesUnchanged() throws Exception {
        String printed = run("join Steve", "join Alex", "join Carl", "quit Carl", "ashard set Steve 10",
                "Steve /shard pay Alex", "Steve /shard pay Bob 1", "Steve /shard pay Carl 1", "Steve /shard pay Steve 1",
                "Steve /shard pay Alex abc", "Steve /shard pay Alex NaN", "Steve /shard pay Alex Infinity",
                "Steve /shard pay Alex 0", "Steve /shard pay Alex -1", "Steve /shard pay Alex 10.5", "Alex /shard pay Steve 1");
        // Traced: the bare pay gives the usage; Bob, never joined, Carl, who quit, and Steve
        // paying himself give not online, 3 in all; abc, NaN, Infinity, 0, -1, 10.5 over the 10
        // held, and Alex's 1 from a balance of 0 give not a valid amount, 7 in all.
        assertEquals(1, count(printed, "Usage: /shard pay"));
        assertEquals(3, count(printed, "That player is not online."));
        assertEquals(7, count(printed, "That is not a valid amount."));
        assertEquals(10, stored("Steve"));
        assertEquals(0, stored("Alex"));
    }

    @Test
    void adminGiveRemoveAndSetChangeTheBalance() throws Exception {
        // Steve ends at 4 whatever the earlier steps left, since set overwrites the 0 + 10 - 3 = 7
        // he had.
        String printed = run("join Steve", "join Alex", "op Alex", "Alex /ashard give Steve 10", "ashard remove Steve 3", "ashard set Steve 4");
        assertEquals(4, stored("Steve"));
        assertTrue(printed.contains(String.join(System.lineSeparator(),
                "[Alex] §aGave §eSteve §d10 §ashards.",
                "[Steve] §aYou received §d10 §ashards.",
                "[Steve] hears ENTITY_PLAYER_LEVELUP",
                "[Console] §aRemoved §d3 §ashards from §eSteve.",
                "[Console] §aSet the shards of §eSteve §ato §d4.")));
    }

    @Test
    void adminRefusalsLeaveTheBalanceUnchanged() throws Exception {
        // Three lines fall to usage: no subcommand, give with no amount, and set with the
        // fractional 1.5; remove names Bob, who never joined.
        String printed = run("join Steve", "Steve /ashard give Steve 5", "ashard", "ashard give Steve", "ashard set Steve 1.5", "ashard remove Bob 5");
        assertEquals(0, stored("Steve"));
        // Line separators are swapped in so the expected text matches on any platform.
        assertTrue(printed.contains("[Steve] §cYou do not have permission to do that.\n[Steve] hears BLOCK_ANVIL_LAND".replace("\n", System.lineSeparator())));
        // The brackets are escaped because count takes a regular expression.
        assertEquals(3, count(printed, "\\[Console\\] §d/ashard reload"));
        assertTrue(printed.contains("[Console] §cThat player is not online."));
    }

    @Test
    void reloadRebuildsTheIconsFromTheFiles() throws Exception {
        start();
        // The file changes after enable has read it, so only the reload can move the icon from
        // slot 13 to 10.
        Files.writeString(data("shop.yml").toPath(), Files.readString(data("shop.yml").toPath()).replace("Slot: 13", "Slot: 10"));
        Console.run("join Steve");
        Console.run("ashard reload");
        Console.run("Steve /shard");
        Console.stop();
        String printed = out.toString();
        assertTrue(printed.contains("[Console] §aReloaded the files."));
        assertTrue(printed.contains("  slot 10: DIAMOND_SWORD"));
        assertFalse(printed.contains("  slot 13: DIAMOND_SWORD"));
        // Once on enable and once on reload.
        assertEquals(2, count(printed, "Loaded §e§lexample.yml"));
    }

    @Test
    void tabSuggestsSubcommandsThenPlayers() throws Exception {
        // The trailing space makes the last argument empty, so each full list is offered, the
        // players in the order they joined.
        String printed = run("join Steve", "join Alex", "Steve tab /shard ", "Steve tab /shard pay ", "Steve tab /ashard ");
        assertTrue(printed.contains("[Steve] suggestions: [pay, balance]"));
        assertTrue(printed.contains("[Steve] suggestions: [Steve, Alex]"));
        assertTrue(printed.contains("[Steve] suggestions: [reload, give, set, remove]"));
    }

    @Test
    void placeholderGivesTheBalanceAndLeavesOthers() throws Exception {
        // The first placeholder splits at its first underscore into the identifier shards and the
        // params player_shards, which give 3.0; the expansion gives nothing for other, so that
        // placeholder stays as typed.
        String printed = run("join Steve", "ashard set Steve 3", "papi Steve %shards_player_shards% %shards_other%");
        assertTrue(printed.contains("3.0 %shards_other%"));
    }

    @Test
    void apiReadsAndSavesTheBalanceAndOpensTheMenus() throws Exception {
        start("join Steve");
        Player steve = Bukkit.getPlayerExact("Steve");
        ShardAPI api = ShardAPI.getInstance();
        // setShards writes the file at once: 6 is on disk before any quit or stop.
        api.setShards(steve, 6);
        assertEquals(6, stored("Steve"));
        assertEquals(6, api.getShards(steve));
        api.openCategories(steve);
        // Both the file name and the bare name open the example category's shop, counted below as
        // two.
        api.openShop(steve, "example.yml");
        api.openShop(steve, "example");
        Console.stop();
        assertEquals(1, count(out.toString(), "sees menu §5§lShards Shop"));
        assertEquals(2, count(out.toString(), "sees menu §bExample §5Shop"));
    }
}
