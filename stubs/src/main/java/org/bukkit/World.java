// Stand-in for Bukkit's World: its entities (an entity's id is its index) and the items on its ground.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
    final List<Entity> entities = new ArrayList<>();
    final List<String> items = new ArrayList<>();

    public Entity spawnEntity(Location location, EntityType type) {
        // Every type but PLAYER spawns a Zombie, unlike Bukkit.
        Entity entity = type == EntityType.PLAYER ? new Player(location) : new Zombie(location);
        entities.add(entity);
        return entity;
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> type) {
        return entities.stream().filter(Entity::isValid).filter(type::isInstance).map(type::cast).toList();
    }

    public void dropItemNaturally(Location location, ItemStack item) { items.add(item + " at " + location); }
}
