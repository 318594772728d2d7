/*
 * Runs one full StandInServer session per test: the given lines become standard input, each an
 * action or command, and the printed output is captured. Entities are named by their index in the
 * world, and checks find an expected piece of output or count repeats of one.
 */
package me.ZaldeNix.moonsboss;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.*;
import org.bukkit.StandInServer;
import org.junit.Test;

public class MoonsbossTest {
    private static final String BOSS = " Zombie §cEarth Boss (shown) invulnerable at ";
    private static final String HEART = "1 ROTTEN_FLESH \"§x§4§6§5§2§2§B§lZombie Heart\" at 0.0 64.0 0.0";

    /**
     * Restores standard output before asserting, fails with all printed text as the message, and
     * returns that text for further counts.
     */
    private static String assertPrints(String expected, String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        System.setOut(new PrintStream(printed, true, UTF_8));
        StandInServer.main(null);
        System.setOut(out);
        assertTrue(printed.toString(UTF_8), printed.toString(UTF_8).contains(expected));
        return printed.toString(UTF_8);
    }

    @Test
    public void enablesAndDisables() throws Exception {
        assertPrints("[INFO] EarthBoss plugin enabled.\n[INFO] EarthBoss plugin disabled.");
    }

    @Test
    public void summonsBossAtCoordinates() throws Exception {
        // Entity 0 is the player, so the boss is 1.
        assertPrints("1" + BOSS + "5.0 70.0 -2.0 {EarthBoss=250} no-sun-burn", "/earthboss 5 70 -2", "list");
    }

    @Test
    public void refusesConsoleBadArgumentsSecondBossAndUndeclaredCommands() throws Exception {
        // Unslashed commands come from the console, and the second bare summon meets an active
        // boss.
        assertPrints("Only players can use this command.\n§cInvalid coordinates. Use numbers for x, y, and z.\n"
                + "§cUsage: /earthboss [x y z]\n§cAn Earth Boss is already active!\nUnknown command.",
                "earthboss", "/earthboss 1 a 3", "/earthboss 1", "/earthboss", "/earthboss", "/boss");
    }

    @Test
    public void minionsSpawnEveryHundredTicksUpToThree() throws Exception {
        String out = assertPrints("2 Zombie §aEarth Minion (shown) at 0.0 64.0 0.0 {EarthMinion=true} no-sun-burn",
                "/earthboss", "tick 1", "list", "tick 99", "list", "tick 1", "list", "tick 1000", "list");
        // The four lists should show 1, 1, 2 and 3 minions, and split gives one piece more than
        // there are matches.
        assertEquals(1 + 1 + 2 + 3, out.split("Minion \\(").length - 1);
    }

    @Test
    public void fiveMinionDeathsDefeatTheBoss() throws Exception {
        // Dead entities keep their slots, so the boss (1) and minions 2 to 6 leave index 7 for the
        // new boss.
        String out = assertPrints(HEART, "/earthboss", "tick 201", "die 2", "die 3", "die 4", "tick 200", "list", "die 5",
                "die 6", "tick 500", "/earthboss", "list");
        assertTrue(out.contains("§cEarth Boss §7[§a100§7/§a250§7]") && out.contains("§cThe Earth Boss has been defeated!")
                && out.contains("\n7" + BOSS) && !out.contains("\"\""));
        assertEquals(3 + 5, out.split("1 BROWN_CANDLE \"§x§3§D§2§A§1§Ezombie essence\"").length - 1);
    }

    @Test
    public void killedBossDropsHeartAndStopsMinions() throws Exception {
        // The 500 ticks after the boss dies add no minion, so the next boss takes index 2.
        assertPrints("2" + BOSS + "0.0 64.0 0.0 {EarthBoss=250} no-sun-burn\n" + HEART, "/earthboss", "die 1", "tick 500", "/earthboss", "list");
    }

    @Test
    public void bossTakesNoHits() throws Exception {
        assertPrints("cancelled", "/earthboss", "hit 0 1 5");
    }

    @Test
    public void fireAndLightningSpareBossAndMinions() throws Exception {
        // Entity 2 is a minion, and only the fall damage passes.
        assertPrints("cancelled\ncancelled\ndamage 4.0", "/earthboss", "tick 1", "damage 1 FIRE_TICK 4", "damage 2 LIGHTNING 4", "damage 2 FALL 4");
    }

    @Test
    public void bossHitsPlayersForExactlyHundred() throws Exception {
        // The damager comes first: the boss's hit becomes 100, and the minion's stays 3.
        assertPrints("damage 100.0\ndamage 3.0", "/earthboss", "tick 1", "hit 1 0 3", "hit 2 0 3");
    }
}
