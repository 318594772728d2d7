// Stand-in for Bukkit's FixedMetadataValue.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public record FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
    /**
     * Throws on non-numbers, whereas Bukkit converts them.
     */
    public int asInt() { return ((Number) value).intValue(); }

    @Override
    public String toString() { return String.valueOf(value); }
}
