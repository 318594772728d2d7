// Stand-in for Bukkit's Location.
package org.bukkit;

public record Location(World getWorld, double x, double y, double z) {
    /**
     * Gives only the coordinates, while Bukkit's Location also lists world, yaw and pitch.
     */
    @Override
    public String toString() { return x + " " + y + " " + z; }
}
