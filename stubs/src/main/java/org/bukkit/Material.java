// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material { BROWN_CANDLE, ROTTEN_FLESH }
