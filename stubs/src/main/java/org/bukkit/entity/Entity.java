// Stand-in for Bukkit's Entity: its name, flags, metadata and whether it is still in its world.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;

public class Entity {
    private final Location location;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
    private String customName;
    private boolean customNameVisible, invulnerable, valid = true;

    Entity(Location location) { this.location = location; }

    public World getWorld() { return location.getWorld(); }

    public Location getLocation() { return location; }

    public boolean isValid() { return valid; }

    public void remove() { valid = false; }

    public void setCustomName(String name) { customName = name; }

    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }

    public void setInvulnerable(boolean flag) { invulnerable = flag; }

    public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }

    /**
     * Keeps one value per key, so the list has at most one, whereas Bukkit keeps one per plugin.
     */
    public List<FixedMetadataValue> getMetadata(String key) { return Optional.ofNullable(metadata.get(key)).stream().toList(); }

    public boolean hasMetadata(String key) { return metadata.containsKey(key); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + customName + (customNameVisible ? " (shown)" : "") + (invulnerable ? " invulnerable" : "")
                + " at " + location + " " + metadata;
    }
}
