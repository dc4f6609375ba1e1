/*
 * Runs the mage zombie's cast end to end in the island world. A spawn egg used on a stone floor
 * over open sea places the mage, ticks run until it starts casting at the player, and the fangs
 * appear on the 25th tick of the cast. Scene builds the floor and finds entities and running
 * goals, while the host steps ticks one at a time so the tick the fangs appear on can be pinned.
 */
package com.quameren.zombie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.item.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.AbstractIllager.IllagerArmPose;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** A mage zombie from its spawn egg finds a player, casts for 25 ticks, and fangs ring the player. */
class MageZombieTest {

    @Test
    void withATargetItCastsAndFiveFangsRingTheTarget() {
        Host host = Host.start();
        host.makeChunks(0, -69, 0, -69); // open sea; a stone floor at y 100
        // r 4 gives a 9 by 9 floor at y 99 centred on (6, -1096), under both the player at x 8.5
        // and the mage at x 4.5.
        Scene.floor(host, 6, 100, -1096, 4);
        ServerPlayer player = host.join("MageTarget");
        player.m_6034_(8.5, 100, -1095.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MAGE_ZOMBIE_SPAWN_EGG.get(), 2));
        // Using the egg on the floor block (4, 99, -1096) puts the mage at the centre of the block
        // above, (4.5, 100, -1095.5), and takes one egg of the 2.
        host.useItemOn(player, InteractionHand.MAIN_HAND, new BlockPos(4, 99, -1096));
        MageZombieEntity mage = Scene.all(host, MageZombieEntity.class).get(0);
        assertEquals(new Vec3(4.5, 100, -1095.5), mage.m_20182_());
        assertEquals(1, player.m_21205_().m_41613_());

        // Waits up to 200 ticks for the cast to start; target, arm pose and running goal are
        // checked on the tick it does.
        for (int i = 0; i < 200 && !mage.isCasting(); i++) host.tick();
        assertTrue(mage.isCasting());
        assertSame(player, mage.m_5448_());
        assertEquals(IllagerArmPose.SPELLCASTING, mage.m_6768_());
        assertTrue(Scene.running(mage, MageZombieFangGoal.class));

        host.tick(23); // the start tick was the first of the 25
        // 24 ticks into the cast there are still no fangs; the next tick brings all five.
        assertTrue(Scene.all(host, EvokerFangs.class).isEmpty());
        host.tick();
        List<EvokerFangs> fangs = Scene.all(host, EvokerFangs.class);
        assertEquals(5, fangs.size());
        for (EvokerFangs fang : fangs) {
            // Each fang lies 1 block from the player's x 8.5 and z -1095.5 in the horizontal
            // plane, so the five form a ring of radius 1 around it.
            assertEquals(1.0, Math.hypot(fang.m_20185_() - 8.5, fang.m_20189_() + 1095.5), 1e-9);
            assertEquals(100.0, fang.m_20186_()); // on the ground the player stands on
            assertSame(mage, fang.m_19749_());
        }
        // Once the fangs are out the cast is over.
        assertFalse(mage.isCasting());
    }
}
