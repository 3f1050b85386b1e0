// Stand-in for the server's EntityCreature: a creature's handle with its navigation.
package net.minecraft.server.v1_14_R1;

import standin.ServerEntity;

public class EntityCreature {
    private final NavigationAbstract navigation;

    public EntityCreature(ServerEntity entity) {
        navigation = new NavigationAbstract(entity);
    }

    public NavigationAbstract getNavigation() {
        return navigation;
    }
}
