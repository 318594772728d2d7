/*
 * Adds a command-spawned zombie boss that cannot be hurt directly; its health lives in plugin
 * metadata and only drops when its minions die. A repeating task spawns minion zombies at the boss
 * while fewer than three exist in its world. Killing a minion drops an item and takes 50 from the
 * boss's metadata health; at zero the boss is removed and a heart item is dropped. Other handlers
 * cancel damage to the boss from entities, cancel fire-tick and lightning damage to tagged
 * zombies, and set the boss's hits on players to 100. The activeBoss field stops a second boss
 * from being spawned while one is still valid.
 */
package me.ZaldeNix.moonsboss;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

public class Moonsboss extends JavaPlugin implements Listener {

    private static final String EARTH_BOSS_TAG = "EarthBoss";
    private static final String MINION_TAG = "EarthMinion";
    /**
     * Set on spawn and cleared on defeat; the isValid check in onCommand also allows a new boss
     * once this entity is gone without being cleared here.
     */
    private Zombie activeBoss = null;

    @Override
    public void onEnable() {
        // Register events
        Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info("EarthBoss plugin enabled.");
    }

    @Override
    public void onDisable() {
        getLogger().info("EarthBoss plugin disabled.");
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String @NotNull [] args) {
        // Non-players get a message and true is returned, so Bukkit shows no usage text.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }

        if (command.getName().equalsIgnoreCase("earthboss")) {
            if (activeBoss != null && activeBoss.isValid()) {
                player.sendMessage("§cAn Earth Boss is already active!");
                return true;
            }

            // Three numbers are placed in the sender's own world; a parse failure only messages
            // the player, and true is still returned.
            if (args.length == 3) {
                try {
                    double x = Double.parseDouble(args[0]);
                    double y = Double.parseDouble(args[1]);
                    double z = Double.parseDouble(args[2]);
                    Location loc = new Location(player.getWorld(), x, y, z);
                    spawnEarthBoss(loc);
                } catch (NumberFormatException e) {
                    player.sendMessage("§cInvalid coordinates. Use numbers for x, y, and z.");
                }
            } else if (args.length == 0) {
                spawnEarthBoss(player.getLocation());
            } else {
                player.sendMessage("§cUsage: /earthboss [x y z]");
            }
            return true;
        }
        // Returning false for other commands lets Bukkit print that command's registered usage.
        return false;
    }

    private void spawnEarthBoss(@NotNull Location location) {
        // The cast relies on spawnEntity creating a zombie for EntityType.ZOMBIE.
        Zombie boss = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
        activeBoss = boss;
        boss.setCustomName("§cEarth Boss");
        boss.setCustomNameVisible(true);
        boss.setInvulnerable(true);  // Disable damage from all sources
        boss.setMetadata(EARTH_BOSS_TAG, new FixedMetadataValue(this, 250));  // Boss has 250 health
        boss.setShouldBurnInDay(false); // Make the boss immune to sun damage

        // Schedule minion spawns every 5 seconds (100 ticks)
        new BukkitRunnable() {
            @Override
            public void run() {
                // The task ends itself once the boss is removed or loses its tag, so no timer
                // outlives the boss.
                if (!boss.isValid() || boss.getMetadata(EARTH_BOSS_TAG).isEmpty()) {
                    cancel();
                    return;
                }

                // Minions are counted across the whole world rather than near the boss, so minions
                // left from an earlier boss count toward the cap of three.
                long minionCount = boss.getWorld().getEntitiesByClass(Zombie.class).stream().filter(zombie -> zombie.hasMetadata(MINION_TAG)).count();
                if (minionCount < 3) {
                    summonMinion(boss.getLocation());
                }
            }
        }.runTaskTimer(this, 0L, 5 * 20L);
    }

    private void summonMinion(@NotNull Location location) {
        Zombie minion = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
        minion.setCustomName("§aEarth Minion");
        minion.setCustomNameVisible(true);
        // This tag is what onEntityDeath and onBossOrMinionBurn check to treat a zombie as a
        // minion.
        minion.setMetadata(MINION_TAG, new FixedMetadataValue(this, true));
        minion.setShouldBurnInDay(false); // Prevent minions from burning in the sunlight
    }

    @EventHandler
    public void onEntityDeath(@NotNull EntityDeathEvent event) {
        // Check if a minion was killed
        if (event.getEntity().hasMetadata(MINION_TAG)) {
            event.getDrops().clear(); // Clear vanilla drops

            // Drop custom item (zombie essence)
            ItemStack essence = new ItemStack(Material.BROWN_CANDLE, 1);
            ItemMeta essenceMeta = essence.getItemMeta();
            if (essenceMeta != null) {
                essenceMeta.setDisplayName("§x§3§D§2§A§1§Ezombie essence");
                essence.setItemMeta(essenceMeta);
            }
            event.getDrops().add(essence);

            // Decrease the boss's health
            for (Zombie boss : event.getEntity().getWorld().getEntitiesByClass(Zombie.class)) {
                // The first tagged zombie found in the minion's world is taken as the boss, and
                // the break stops after it, so only one boss loses health per kill.
                if (boss.hasMetadata(EARTH_BOSS_TAG)) {
                    // Reads the first metadata value under the tag, which holds the health stored
                    // by this plugin.
                    int currentHealth = boss.getMetadata(EARTH_BOSS_TAG).get(0).asInt();
                    int newHealth = currentHealth - 50; // Each minion reduces 50 HP

                    // Starting at 250, kills leave 200, 150, 100 and 50, so the fifth minion kill
                    // reaches 0 and defeats the boss.
                    if (newHealth <= 0) {
                        boss.remove();
                        Bukkit.broadcastMessage("§cThe Earth Boss has been defeated!");
                        // Drop the Zombie Heart item
                        ItemStack heart = new ItemStack(Material.ROTTEN_FLESH, 1);
                        ItemMeta heartMeta = heart.getItemMeta();
                        if (heartMeta != null) {
                            heartMeta.setDisplayName("§x§4§6§5§2§2§B§lZombie Heart");
                            heart.setItemMeta(heartMeta);
                        }
                        // remove() fires no death event, so the heart is dropped into the world
                        // here instead of being added to event drops.
                        boss.getWorld().dropItemNaturally(boss.getLocation(), heart);
                        activeBoss = null; // Mark the boss as dead
                    } else {
                        // Replaces the stored value and shows the remaining health out of 250 in
                        // the name.
                        boss.setMetadata(EARTH_BOSS_TAG, new FixedMetadataValue(this, newHealth));
                        boss.setCustomName("§cEarth Boss §7[§a" + newHealth + "§7/§a250§7]");
                    }
                    break;
                }
            }
        } else if (event.getEntity().hasMetadata(EARTH_BOSS_TAG)) {
            // Clear vanilla drops
            event.getDrops().clear();

            // Drop the Zombie Heart item
            ItemStack heart = new ItemStack(Material.ROTTEN_FLESH, 1);
            ItemMeta heartMeta = heart.getItemMeta();
            if (heartMeta != null) {
                heartMeta.setDisplayName("§x§4§6§5§2§2§B§lZombie Heart");
                heart.setItemMeta(heartMeta);
            }
            // This branch handles the boss dying through a real death event, which the remove()
            // path above never causes, so one defeat drops only one heart.
            event.getDrops().add(heart);
            activeBoss = null; // Mark the boss as dead
        }
    }


    @EventHandler
    public void onBossDamaged(EntityDamageByEntityEvent event) {
        // Prevent the boss from taking any damage
        if (event.getEntity().hasMetadata(EARTH_BOSS_TAG)) {
            // Entity-caused damage is cancelled on top of setInvulnerable, so only minion kills
            // lower the boss's tracked health.
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBossOrMinionBurn(EntityDamageEvent event) {
        // Prevent boss and minions from taking fire tick or lightning damage
        if (event.getEntity().hasMetadata(EARTH_BOSS_TAG) || event.getEntity().hasMetadata(MINION_TAG)) {
            // Only these two causes are cancelled; other damage, such as standing in fire, still
            // hurts the boss's minions.
            if (event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || event.getCause() == EntityDamageEvent.DamageCause.LIGHTNING) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onBossAttack(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Zombie boss) {
            if (boss.hasMetadata(EARTH_BOSS_TAG) && event.getEntity() instanceof Player) {
                // Replaces the damage of any hit the boss lands on a player.
                event.setDamage(100.0); // Set the damage to 100
            }
        }
    }
}
