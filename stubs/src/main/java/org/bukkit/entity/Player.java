// Stand-in for Bukkit's Player: the one player, whose messages are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    public Player(Location location) { super(location); }

    @Override
    public void sendMessage(String message) { System.out.println(message); }
}
