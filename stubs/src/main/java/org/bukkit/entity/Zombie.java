// Stand-in for Bukkit's Zombie, with Paper's daylight burning flag.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Entity {
    private boolean shouldBurnInDay = true;

    public Zombie(Location location) { super(location); }

    public void setShouldBurnInDay(boolean flag) { shouldBurnInDay = flag; }

    @Override
    public String toString() { return super.toString() + (shouldBurnInDay ? "" : " no-sun-burn"); }
}
