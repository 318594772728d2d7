// Stand-in for Bukkit's BukkitRunnable: a task that the server's ticks run every period.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private static List<BukkitRunnable> tasks;
    private static long now;
    private long next, period;

    public static void reset() {
        tasks = new ArrayList<>();
        now = 0;
    }

    public static void tick() {
        now++;
        for (BukkitRunnable task : List.copyOf(tasks)) {
            if (task.next == now) {
                task.next += task.period;
                task.run();
            }
        }
    }

    /**
     * Allows rescheduling and returns nothing, whereas Bukkit returns a task and throws if already
     * scheduled.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        next = now + Math.max(1, delay);
        this.period = period;
        tasks.add(this);
    }

    public void cancel() { tasks.remove(this); }
}
