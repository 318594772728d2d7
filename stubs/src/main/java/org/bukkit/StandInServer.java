// Stand-in for a Minecraft server: runs the plug-in that plugin.yml names on actions read from standard input.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.function.Function;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        Bukkit.pluginManager = new PluginManager();
        BukkitRunnable.reset();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        World world = new World();
        Player player = (Player) world.spawnEntity(new Location(world, 0, 64, 0), EntityType.PLAYER);
        CommandSender console = System.out::println;
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split(" +");
            Function<Integer, Entity> entity = i -> world.entities.get(Integer.parseInt(word[i]));
            switch (word[0]) {
                case "tick" -> {
                    // Ticks advance only on input, not twenty per second as on a server.
                    for (int i = Integer.parseInt(word[1]); i > 0; i--) {
                        BukkitRunnable.tick();
                    }
                }
                case "die" -> {
                    Entity dead = entity.apply(1);
                    // Every death drops one rotten flesh, whatever the entity.
                    List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.ROTTEN_FLESH, 1)));
                    Bukkit.pluginManager.callEvent(new EntityDeathEvent(dead, drops));
                    dead.remove();
                    drops.forEach(drop -> world.dropItemNaturally(dead.getLocation(), drop));
                }
                case "hit" -> damage(new EntityDamageByEntityEvent(entity.apply(1), entity.apply(2), Double.parseDouble(word[3])));
                case "damage" -> damage(new EntityDamageEvent(entity.apply(1),
                        EntityDamageEvent.DamageCause.valueOf(word[2]), Double.parseDouble(word[3])));
                case "list" -> {
                    world.getEntitiesByClass(Entity.class).forEach(e -> System.out.println(world.entities.indexOf(e) + " " + e));
                    world.items.forEach(System.out::println);
                }
                default -> {
                    String label = word[0].replace("/", "");
                    if (((Map<?, ?>) description.get("commands")).containsKey(label)) {
                        // The result is ignored, whereas Bukkit shows the command's usage from
                        // plugin.yml when onCommand returns false.
                        plugin.onCommand(word[0].startsWith("/") ? player : console, new Command(label), label,
                                Arrays.copyOfRange(word, 1, word.length));
                    } else {
                        System.out.println("Unknown command.");
                    }
                }
            }
        }
        plugin.onDisable();
    }

    private static void damage(EntityDamageEvent event) throws ReflectiveOperationException {
        Bukkit.pluginManager.callEvent(event);
        System.out.println(event.isCancelled() ? "cancelled" : "damage " + event.getDamage());
    }
}
